/*
 * Converts an incoming payable invoice into a stored record. receiveInvoice maps the value object
 * with covertToModel, inserts the result through the DAO, then saves organization data from the
 * same value object. covertToModel copies party and amount fields, picks a pay way from an
 * extension field chosen by the business tag, and resolves the department name to an org id
 * through the user service. It sets the pay date to the later of the paper drawn date and the
 * sales bill creation time, plus a credit period in days. A missing or unknown department throws
 * ReceiveInvoiceException before anything is inserted.
 */
package com.calnelor.chaos.fundingplan.service.impl;

import com.google.common.primitives.Longs;
import com.calnelor.chaos.fundingplan.client.usercenter.model.OrgDTO;
import com.calnelor.chaos.fundingplan.common.enums.BusinessEnum;
import com.calnelor.chaos.fundingplan.common.enums.InvoiceSourceEnum;
import com.calnelor.chaos.fundingplan.common.enums.PayInvoiceStatusEnum;
import com.calnelor.chaos.fundingplan.common.enums.PayWayEnum;
import com.calnelor.chaos.fundingplan.common.exception.ReceiveInvoiceException;
import com.calnelor.chaos.fundingplan.common.utils.DateHelper;
import com.calnelor.chaos.fundingplan.domain.vo.PayInvoiceVO;
import com.calnelor.chaos.fundingplan.repository.dao.PayInvoiceDao;
import com.calnelor.chaos.fundingplan.repository.model.PayInvoiceModel;
import com.calnelor.chaos.fundingplan.service.OrgService;
import com.calnelor.chaos.fundingplan.service.PayInvoiceReceiveService;
import com.calnelor.chaos.fundingplan.service.UserService;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PayInvoiceInterfaceServiceImpl implements PayInvoiceReceiveService {

    private static final Logger log = LoggerFactory.getLogger("RECEIVE_DATA_LOGGER");

    @Resource
    private UserService userService;
    @Resource
    private PayInvoiceDao payInvoiceDao;
    @Autowired
    private OrgService orgService;

    @Override
    public void receiveInvoice(PayInvoiceVO payInvoiceVO,long salesbillCreateTime) throws ReceiveInvoiceException {
        // Mapping runs first, so any exception it throws skips both the insert and the
        // organization save.
        PayInvoiceModel payInvoiceModel = covertToModel(payInvoiceVO,salesbillCreateTime, InvoiceSourceEnum.PHOENIX);
        payInvoiceDao.insert(payInvoiceModel);
        orgService.saveOrganization(payInvoiceVO);
    }

    /**
     * paperDrewDate on the value object is expected in yyyyMMdd form, because the pay date
     * calculation reads the parsed Optional without checking it.
     */
    public PayInvoiceModel covertToModel(PayInvoiceVO payInvoiceVO,long salesbillCreateTime, InvoiceSourceEnum invoiceSourceEnum) {
        PayInvoiceModel payInvoiceModel = new PayInvoiceModel();
        payInvoiceModel.setInvoiceCode(payInvoiceVO.getInvoiceCode());
        payInvoiceModel.setInvoiceNo(payInvoiceVO.getInvoiceNo());
        payInvoiceModel.setBusinessNo(payInvoiceVO.getBussinessNo());
        payInvoiceModel.setSellerTenantId(payInvoiceVO.getSellerGroupId());
        payInvoiceModel.setSellerCompanyId(payInvoiceVO.getSellerCompanyId());
        payInvoiceModel.setSellerOrgId(payInvoiceVO.getSellerOrgId());
        payInvoiceModel.setSellerTaxNo(payInvoiceVO.getSellerTaxNo());
        payInvoiceModel.setSellerName(payInvoiceVO.getSellerName());
        payInvoiceModel.setPurchaserTenantId(payInvoiceVO.getPurchaserGroupId());
        payInvoiceModel.setPurchaserCompanyId(payInvoiceVO.getPurchaserCompanyId());
        payInvoiceModel.setPurchaserOrgId(payInvoiceVO.getPurchaserOrgId());
        payInvoiceModel.setPurchaserName(payInvoiceVO.getPurchaserName());
        payInvoiceModel.setPurchaserTaxNo(payInvoiceVO.getPurchaserTaxNo());
        payInvoiceModel.setPaperDrewDate(payInvoiceVO.getPaperDrewDate());
        payInvoiceModel.setAmountWithTax(payInvoiceVO.getAmountWithTax());
        payInvoiceModel.setPurchaserNo(payInvoiceVO.getPurchaserNo());
        payInvoiceModel.setSellerNo(payInvoiceVO.getSellerNo());
        payInvoiceModel.setBusiness(BusinessEnum.fromValueWithDefault(payInvoiceVO.getExt10()).value());

        //支付方式
        String businessTag = payInvoiceVO.getBusinessTag();
        // Stays empty for any business tag other than the four listed, which later forces the pay
        // way to -1.
        String payWayName = "";
        if ("内贸采购".equals(businessTag) || "外贸采购".equals(businessTag)) {
        	payWayName = payInvoiceVO.getExt15();
        }else if ("内贸寄售".equals(businessTag) || "外贸寄售".equals(businessTag)) {
        	payWayName = payInvoiceVO.getExt19();
        }
        PayWayEnum payValueEnum = PayWayEnum.fromDescriptionWithDefault(payWayName);
        Integer payValue = payValueEnum.value();
        // When the matched pay way is a parent with child values, the first child value is stored
        // instead of the parent's own value.
        if (CollectionUtils.isNotEmpty(payValueEnum.getChildrenValue()) && payValueEnum.isParent()) {
            payValue = payValueEnum.getChildrenValue().get(0);
        }
        payInvoiceModel.setPayWay(payValue);
        // This check overrides the value set just above. It tests only for an empty name, so a
        // name made only of spaces does not reach it.
        if(StringUtils.isEmpty(payWayName)){
            payInvoiceModel.setPayWay(-1);
        }

        // ext13 takes precedence over ext20. If both are blank, the department stays unset and the
        // check that follows throws.
        if (StringUtils.isNotBlank(payInvoiceVO.getExt13())) {
            payInvoiceModel.setDepartment(payInvoiceVO.getExt13());
        } else if (StringUtils.isNotBlank(payInvoiceVO.getExt20())) {
            payInvoiceModel.setDepartment(payInvoiceVO.getExt20());
        }

        //查询org
        if(StringUtils.isBlank(payInvoiceModel.getDepartment())){
            log.error("receive invoice not department data,ext13 and ext20 all null");
            throw new ReceiveInvoiceException("department字段：ext13,ext20没有值");
        }

        // The lookup is scoped by the purchaser org id and the department name. The matching org
        // struct id becomes departmentId.
        Optional<OrgDTO> departmentOrg = userService.getOrg(payInvoiceModel.getPurchaserOrgId(),payInvoiceModel.getDepartment());
        if(departmentOrg.isPresent()){
            payInvoiceModel.setDepartmentId(departmentOrg.get().getOrgStructId());
        } else{
            log.error("receive invoice department:{} not found org",payInvoiceModel.getDepartment());
            throw new ReceiveInvoiceException(String.format("department:%s 没有对应组织信息",payInvoiceModel.getDepartment()));
        }

        //计算付款日期
        Optional<Date> drewDate = DateHelper.parseDateQuietly(payInvoiceModel.getPaperDrewDate(), "yyyyMMdd");
        // The later of the two epoch-millisecond values is the base, so a sales bill created after
        // the drawn date's midnight moves the base forward.
        long  maxDate = Longs.max(drewDate.get().getTime(), salesbillCreateTime);
        int zhangQi = 0;
        if(StringUtils.isNotBlank(payInvoiceVO.getExt3())){
            // ext3 must be an integer string, or valueOf throws NumberFormatException. For
            // example, "30" adds TimeUnit.DAYS.toMillis(30) = 2,592,000,000 ms to the base.
            zhangQi = Integer.valueOf(payInvoiceVO.getExt3());
        } else{
            log.warn("帐期ext3字段为空，处理为帐期=0");
        }
        payInvoiceModel.setPayDate(new Date(maxDate + TimeUnit.DAYS.toMillis(zhangQi)));
        // An empty charge-up number is stored as two spaces rather than as empty or null.
        payInvoiceModel.setSapVoucher(StringUtils.isEmpty(payInvoiceVO.getChargeUpNo())?"  ":payInvoiceVO.getChargeUpNo());

        // A new record starts with zero cancelled and zero frozen amounts and the WAIT_CANCEL
        // status.
        payInvoiceModel.setCancelAmount(BigDecimal.ZERO);
        payInvoiceModel.setSource(InvoiceSourceEnum.PHOENIX.getSource());
        payInvoiceModel.setFreezeAmount(BigDecimal.ZERO);
        payInvoiceModel.setStatus(PayInvoiceStatusEnum.WAIT_CANCEL.value());
        // The create and update times come from two separate now() calls, so they can differ
        // slightly.
        payInvoiceModel.setCreateTime(DateHelper.now());
        payInvoiceModel.setUpdateTime(DateHelper.now());
        return payInvoiceModel;
    }

}
