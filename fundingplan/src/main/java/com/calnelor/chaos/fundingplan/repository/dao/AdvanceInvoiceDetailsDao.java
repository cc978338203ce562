/*
 * Manages the rows that link advances to invoices: a batch insert through the extension mapper,
 * lookups by advance id with or without invoice ids, and a delete of selected links. Filters are
 * composed with the nested ExampleBuild, whose calls AND conditions onto one criteria. Insert and
 * delete turn any failure into ApiFailedException after logging. selectByAdvanceId swallows errors
 * and returns null, and selectByAdvanceIdAndInvoiceIds lets them propagate.
 */
package com.calnelor.chaos.fundingplan.repository.dao;

import com.calnelor.chaos.fundingplan.common.exception.ApiFailedException;
import com.calnelor.chaos.fundingplan.repository.mapper.AdvanceInvoiceDetailsMapper;
import com.calnelor.chaos.fundingplan.repository.mapperext.AdvanceInvoiceDetailsMapperExt;
import com.calnelor.chaos.fundingplan.repository.model.AdvanceInvoiceDetailsExample;
import com.calnelor.chaos.fundingplan.repository.model.AdvanceInvoiceDetailsModel;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

/**
 * 预付单发票关联数据操作类
 *
 */
@Repository
public class AdvanceInvoiceDetailsDao {

    private static final Logger log = LoggerFactory.getLogger(AdvanceInvoiceDetailsDao.class);

    @Resource
    private AdvanceInvoiceDetailsMapper advanceInvoiceDetailsMapper;
    @Resource
    private AdvanceInvoiceDetailsMapperExt advanceInvoiceDetailsMapperExt;

    /**
     * A failed batch insert is logged and rethrown as ApiFailedException.
     */
    public int batchInsert(List<AdvanceInvoiceDetailsModel> advanceInvoiceDetailsModels) {

        try{
            return advanceInvoiceDetailsMapperExt.batchInsert(advanceInvoiceDetailsModels);
        }catch (Exception e){
            log.error("{}",e);
            throw new ApiFailedException("新增预付单发票关联表失败");
        }

    }
    /**
     * Null is returned only when the query throws; otherwise the mapper's list is returned.
     */
    public List<AdvanceInvoiceDetailsModel> selectByAdvanceId(Long id){
        AdvanceInvoiceDetailsExample detailsExample = new ExampleBuild().advanceId(id).build();
        try{
            return advanceInvoiceDetailsMapper.selectByExample(detailsExample);
        }catch (Exception e){
            log.error("{}",e);
        }
        return null;
    }

    public List<AdvanceInvoiceDetailsModel> selectByAdvanceIdAndInvoiceIds(Long advanceId, List<Long> invoiceIds) {
        AdvanceInvoiceDetailsExample example = new ExampleBuild().advanceId(advanceId).invoiceIds(invoiceIds).build();
        return advanceInvoiceDetailsMapper.selectByExample(example);
    }

    /**
     * Both filters are combined, so only links between this advance and the listed invoices are
     * removed. The caught exception is logged but not attached to the ApiFailedException.
     */
    public void deleteByAdvanceIdAndInvoiceIds(Long advanceId, List<Long> invoiceIds) {
        AdvanceInvoiceDetailsExample build = new ExampleBuild().advanceId(advanceId).invoiceIds(invoiceIds).build();
        try {
            advanceInvoiceDetailsMapper.deleteByExample(build);
        } catch (Exception e) {
            log.error("删除预付单发票关联表失败：{}", e);
            throw new ApiFailedException("删除预付单发票关联表失败");
        }
    }

    /**
     * Static because it needs no outer state. Each method adds an AND condition to the single
     * criteria, and build hands back that same example.
     */
    protected static class ExampleBuild{
        private AdvanceInvoiceDetailsExample example = new AdvanceInvoiceDetailsExample();
        private AdvanceInvoiceDetailsExample.Criteria criteria = example.createCriteria();

        public AdvanceInvoiceDetailsExample build(){
            return example;
        }

        public ExampleBuild ids(List<Long> ids){
            this.criteria.andIdIn(ids);
            return this;
        }
        public ExampleBuild invoiceIds(List<Long> invoiceIds){
            this.criteria.andInvoiceIdIn(invoiceIds);
            return this;
        }
        public ExampleBuild advanceId(Long advanceId){
            this.criteria.andAdvanceIdEqualTo(advanceId);
            return this;
        }

    }
}
