/*
 * Reads the spreadsheet-import rows whose type flag is false, and sets that flag to true for a
 * given batch of rows by id. A caller can fetch the false-flagged rows, work on them, and then
 * pass the same models back so they are not selected again.
 */
package com.calnelor.chaos.fundingplan.repository.dao;

import com.calnelor.chaos.fundingplan.repository.mapper.PlanInvoiceExcelMapper;
import com.calnelor.chaos.fundingplan.repository.model.PlanInvoiceExcelExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanInvoiceExcelModel;
import com.calnelor.xplatdata.base.BaseEntity;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

@Repository
public class PlanInvoiceDataInitDao {

  private static final Logger log = LoggerFactory.getLogger(PlanInvoiceDataInitDao.class);

  @Resource
  private PlanInvoiceExcelMapper planInvoiceExcelMapper;

  public List<PlanInvoiceExcelModel> selectPlanInvoiceExcelModelByTypeIsFalse() {
    PlanInvoiceExcelExample example = new PlanInvoiceExcelExample();
    PlanInvoiceExcelExample.Criteria criteria = example.createCriteria();
    criteria.andTypeEqualTo(Boolean.FALSE);
    return planInvoiceExcelMapper.selectByExample(example);
  }

  /**
   * The update model carries only type=true, and the selective update writes only non-null fields,
   * so every other column of the matched rows stays unchanged. Rows are matched solely by the ids
   * collected from models; all other fields of the passed models are ignored.
   */
  public void updatePlanInvoiceExcelModelTypeById(List<PlanInvoiceExcelModel> models) {
    List<Long> ids = models.stream().map(BaseEntity::getId).collect(Collectors.toList());
    PlanInvoiceExcelModel model = new PlanInvoiceExcelModel();
    model.setType(Boolean.TRUE);

    PlanInvoiceExcelExample example = new PlanInvoiceExcelExample();
    PlanInvoiceExcelExample.Criteria criteria = example.createCriteria();
    criteria.andIdIn(ids);
    planInvoiceExcelMapper.updateByExampleSelective(model, example);
  }
}
