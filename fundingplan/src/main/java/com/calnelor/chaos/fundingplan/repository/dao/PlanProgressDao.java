/*
 * Declares an empty Spring repository bean with no fields or methods.
 */
package com.calnelor.chaos.fundingplan.repository.dao;

import org.springframework.stereotype.Repository;

@Repository
public class PlanProgressDao {

}
