/*
 * Spring repository bean holding only a logger; it declares no queries or mapper dependencies.
 */
package com.calnelor.chaos.fundingplan.repository.dao;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

@Repository
public class PlanAdvanceDetailsDao {

    private static final Logger log = LoggerFactory.getLogger(PlanAdvanceDetailsDao.class);


}
