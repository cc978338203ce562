// Stand-in for the maker's data-access library: the marker interface that every MyBatis mapper extends.
package com.calnelor.xplatdata.base;

/**
 * Marker of the mapper interfaces; it declares no statements of its own.
 */
public interface BaseDao {
}
