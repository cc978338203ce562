package com.calnelor.chaos.fundingplan;

import com.calnelor.tower.storage.config.EnableFileService;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * Scans every package under com.calnelor, not just this one, so components from other modules
 * under that root are registered too. Mappers are found only in the two listed packages.
 */
@SpringBootApplication(scanBasePackages = {"com.calnelor"})
@EnableTransactionManagement
@EnableFileService
@EnableAsync
@MapperScan({"com.calnelor.chaos.fundingplan.repository.mapper", "com.calnelor.chaos.fundingplan.repository.mapperext"})
public class FundingPlanServiceApplication {

  public static void main(String[] args) {
    SpringApplication.run(FundingPlanServiceApplication.class, args);
  }

}
