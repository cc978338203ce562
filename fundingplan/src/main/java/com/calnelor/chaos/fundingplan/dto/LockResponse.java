/*
 * Bundles a lock, whether acquiring it succeeded, and its lease length in seconds.
 */
package com.calnelor.chaos.fundingplan.dto;

import java.util.concurrent.locks.Lock;

import lombok.Data;

@Data
public class LockResponse {

    private Lock lock;

    private boolean lockSuccess;

    private long lockLeaseSeconds;
}
