// Stand-in for the maker's file service client: the access policy of a stored file.
package com.calnelor.tower.file.client.model;

public enum Policy {

    PUBLIC_POLICY
}
