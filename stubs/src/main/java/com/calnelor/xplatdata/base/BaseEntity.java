// Stand-in for the maker's data-access library: the base class of the table models (primary key id).
package com.calnelor.xplatdata.base;

import java.io.Serializable;

/**
 * Serializable because models are cached in Redis.
 */
public class BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
