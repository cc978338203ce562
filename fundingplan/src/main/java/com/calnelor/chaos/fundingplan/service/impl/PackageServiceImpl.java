/*
 * Manages the reserve packages of a funding plan, stored as one row per package number and
 * executor user, and a second table that records them against a baseline for comparison. Listing
 * groups the rows by package number into entities that carry a list of executors. Insert and
 * update write one row per executor, and update does so by deleting the package's rows and
 * inserting them again. accountantUpdate replaces the comparison rows with a snapshot of the
 * current packages. purchaserUpdate and listCapitalPlanChangePackage match current packages
 * against those rows by package number, and the first writes the result back while the second only
 * builds a view.
 */
package com.calnelor.chaos.fundingplan.service.impl;

import com.baidu.unbiz.fluentvalidator.FluentValidator;
import com.baidu.unbiz.fluentvalidator.Result;
import com.baidu.unbiz.fluentvalidator.ResultCollectors;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanPackageDTO;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanPackageResponse;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanPackageResult;
import com.calnelor.chaos.fundingplan.client.model.ExecutorUserDTO;
import com.calnelor.chaos.fundingplan.client.model.PackageDetailResponse;
import com.calnelor.chaos.fundingplan.client.model.PackageDetailResult;
import com.calnelor.chaos.fundingplan.client.model.Response;
import com.calnelor.chaos.fundingplan.common.exception.ApiFailedException;
import com.calnelor.chaos.fundingplan.common.utils.ApiResult;
import com.calnelor.chaos.fundingplan.common.utils.BeanExtUtil;
import com.calnelor.chaos.fundingplan.common.utils.CommonUtil;
import com.calnelor.chaos.fundingplan.common.utils.DateHelper;
import com.calnelor.chaos.fundingplan.common.utils.UniqueIdGenerator;
import com.calnelor.chaos.fundingplan.common.validator.plan.PackageDeleteValidator;
import com.calnelor.chaos.fundingplan.common.validator.plan.PackageUpdateOrInsertValidator;
import com.calnelor.chaos.fundingplan.domain.entity.CapitalPlanPackageEntity;
import com.calnelor.chaos.fundingplan.repository.dao.PlanPkgChangeDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanPkgDao;
import com.calnelor.chaos.fundingplan.repository.model.PlanPkgChangeModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPkgModel;
import com.calnelor.chaos.fundingplan.service.PackageService;
import com.calnelor.tenantsecurity.domain.IAuthorizedUser;
import com.calnelor.tenantsecurity.domain.UserInfoHolder;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * 预留包接口实现
 */
@Service
public class PackageServiceImpl implements PackageService {

    private static final Logger log = LoggerFactory.getLogger(PackageServiceImpl.class);

    /**
     * Supplies new package numbers: one per inserted package, plus a fresh number whenever a
     * package's payWay differs from its comparison row.
     */
    @Resource
    private UniqueIdGenerator uniqueIdGenerator;

    /**
     * Reads and writes the package rows, where each package appears once per executor user.
     */
    @Resource
    private PlanPkgDao planPkgDao;

    /**
     * Reads and writes the comparison rows, which hold one row per package number with the
     * executor names joined into a single field.
     */
    @Resource
    private PlanPkgChangeDao planPkgChangeDao;

    @Resource
    private PackageDeleteValidator packageDeleteValidator;

    @Resource
    private PackageUpdateOrInsertValidator packageUpdateOrInsertValidator;

    /**
     * {@inheritDoc}
     */
    @Override
    public CapitalPlanPackageResponse listCapitalPlanPackage(Long planId) {
        // Builds the plan's package list from the grouped entities, so each package contributes
        // its amount once however many executor rows it has.
        CapitalPlanPackageResponse packageResponse = new CapitalPlanPackageResponse();
        CapitalPlanPackageResult capitalPlanPackageResult = new CapitalPlanPackageResult();
        List<CapitalPlanPackageEntity> pkgs = listCapitalPlanPackageEntity(planId);
        List<CapitalPlanPackageDTO> packages = BeanExtUtil.copyProperties(pkgs, CapitalPlanPackageDTO.class);
        // Sums the package amounts. For example, package A with two executor rows of 100 and
        // package B with one row of 50 give 150, not 250.
        BigDecimal totalAmount = BigDecimal.valueOf(0);
        for (CapitalPlanPackageDTO packageDTO : packages) {
            totalAmount = totalAmount.add(packageDTO.getTotalAmount());
        }
        capitalPlanPackageResult.setTotalAmounts(totalAmount);
        capitalPlanPackageResult.setCapitalPlanPackages(packages);

        packageResponse.setResult(capitalPlanPackageResult);
        return packageResponse;
    }

    @Override
    public List<CapitalPlanPackageEntity> listCapitalPlanPackageEntity(Long planId) {
        // Returns one entity per package number, built from the per-executor rows of the plan.
        List<PlanPkgModel> planPackages = planPkgDao.selectCapitalPlanPackagesByPlanId(planId);
        // groupingBy collects into a hash map, so the order of the returned packages does not
        // follow the query's order.
        Map<String, List<PlanPkgModel>> map = planPackages.stream().collect(Collectors.groupingBy(PlanPkgModel::getPkgNo));
        List<CapitalPlanPackageEntity> pkgEntities = Lists.newLinkedList();
        for (Map.Entry<String, List<PlanPkgModel>> entry : map.entrySet()) {
            CapitalPlanPackageEntity pkgEntity = new CapitalPlanPackageEntity();
            List<ExecutorUserDTO> executorUsers = Lists.newLinkedList();
            entry.getValue().forEach(model -> {
                // This copy runs for every row of the group, so the package-level fields end up as
                // those of the group's last row.
                BeanUtils.copyProperties(model, pkgEntity);
                // Each row adds its own executor, so a package with three rows ends up with three
                // executors.
                ExecutorUserDTO executorUser = new ExecutorUserDTO();
                executorUser.setExecutorUserId(model.getExecutorUserId());
                executorUser.setExecutorUsername(model.getExecutorUsername());
                executorUsers.add(executorUser);
            });
            pkgEntity.setExecutorUsers(executorUsers);
            pkgEntities.add(pkgEntity);
        }
        return pkgEntities;
    }

    /**
     * 预留包详情
     */
    @Override
    public PackageDetailResponse getPackage(Long planId, String pkgNo) {
        PackageDetailResponse packageDetailResponse = new PackageDetailResponse();
        PackageDetailResult packageDetailResult = new PackageDetailResult();
        // Every row returned here belongs to the same package, one row per executor.
        List<PlanPkgModel> planPkgModels = planPkgDao.selectCapitalPlanPackagesByPlanIdAndPkgNo(planId, pkgNo);
        // An unknown plan and package pair raises ApiFailedException instead of returning an empty
        // detail.
        if (CollectionUtils.isEmpty(planPkgModels)) {
            throw new ApiFailedException("查询资金计划预留包详情失败");
        }
        CapitalPlanPackageDTO pkgDTO = new CapitalPlanPackageDTO();
        // The package fields come from the first row, and the executor list is built from all the
        // rows.
        BeanUtils.copyProperties(planPkgModels.get(0), pkgDTO);
        List<ExecutorUserDTO> executorUsers = BeanExtUtil.copyProperties(planPkgModels, ExecutorUserDTO.class);
        pkgDTO.setExecutorUsers(executorUsers);
        packageDetailResult.setPackageDetail(pkgDTO);
        packageDetailResponse.setResult(packageDetailResult);
        return packageDetailResponse;
    }

    /**
     * 查询预留包总金额
     */
    @Override
    public BigDecimal getPackageAmount(long planId) {
        // Totals the plan's package amounts straight from the rows, without building entities.
        List<PlanPkgModel> planPkgModels = planPkgDao.selectPlanPkgModelByPlanId(planId);
        // A plan with no rows totals zero.
        if (CollectionUtils.isEmpty(planPkgModels)) {
            return BigDecimal.ZERO;
        }
        // The filter is keyed on pkgNo so that the executor rows of one package are counted once.
        // A null amount counts as zero: rows (P1, 100), (P1, 100) and (P2, null) give 100.
        return planPkgModels.stream()
                .filter(CommonUtil.distinctByKey(PlanPkgModel::getPkgNo))
                .map(p -> null == p.getTotalAmount() ? BigDecimal.ZERO : p.getTotalAmount())
                .reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /**
     * 删除预留包
     */
    @Override
    public Response deletePackage(Long planId, String pkgNo) {
        // The delete validator receives the plan id and package number as map entries under these
        // two keys.
        Map<String, Object> validator = Maps.newHashMap();
        validator.put("planId", planId);
        validator.put("pkgNo", pkgNo);

        // checkAll runs the validator without failing fast, and the simple collector reports
        // success together with any error messages.
        Result checkResult = FluentValidator.checkAll()
                .on(validator, packageDeleteValidator).doValidate().result(ResultCollectors.toSimple());
        if (!checkResult.isSuccess()) {
            // A failed validation returns the error list's text as the failure message, and
            // nothing is deleted.
            return ApiResult.failed(checkResult.getErrors().toString());
        }
        // Removes every executor row of the package in a single call.
        boolean result = planPkgDao.deletePackageByPlanIdAndPkgNo(planId, pkgNo);
        // A false delete result throws IllegalArgumentException rather than returning a failed
        // Response.
        Preconditions.checkArgument(result, "删除资金计划预留包失败");
        return ApiResult.ok("删除资金计划预留包成功");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Transactional(rollbackFor = ApiFailedException.class)
    public Response updatePackage(CapitalPlanPackageDTO packageRequest) {
        // 获取用户信息
        IAuthorizedUser iAuthorizedUser = UserInfoHolder.get();
        // The current user's id is set before validation, so the validator sees it, and it is then
        // copied into every row written below.
        packageRequest.setUserId(iAuthorizedUser.getId());

        Result checkResult = FluentValidator.checkAll()
                .on(packageRequest, packageUpdateOrInsertValidator).doValidate().result(ResultCollectors.toSimple());
        if (!checkResult.isSuccess()) {
            return ApiResult.failed(checkResult.getErrors().toString());
        }

        // A missing package number is refused here, after the validator has run.
        if (packageRequest.getPkgNo() == null) {
            return ApiResult.failed("预留包编号不能为空");
        }

        // The existing row is required so that its create time can carry over to the rows written
        // again.
        PlanPkgModel model = planPkgDao.selectOneCapitalPlanPackagesPlanIdAndByPkgNo(packageRequest.getPlanId(), packageRequest.getPkgNo());
        if (Objects.isNull(model)) {
            throw new ApiFailedException("修改的数据不存在！请检查。");
        }

        // An update deletes all of the package's rows and inserts one per executor. The
        // transaction rolls back on ApiFailedException as well as on unchecked exceptions, so a
        // failed insert also restores the deleted rows.
        boolean deleteResult = planPkgDao.deletePackageByPlanIdAndPkgNo(packageRequest.getPlanId(), packageRequest.getPkgNo());
        Preconditions.checkArgument(deleteResult, "修改预留包信息失败");

        PlanPkgModel planPkgModel = new PlanPkgModel();
        // The request's fields are copied once, and the loop then overwrites only the per-executor
        // fields on the same model for each insert.
        BeanUtils.copyProperties(packageRequest, planPkgModel);
        List<ExecutorUserDTO> executorUsers = packageRequest.getExecutorUsers();
        // An empty executor list leaves the package with no rows, yet the method still reports
        // success.
        for (ExecutorUserDTO pkgUser : executorUsers) {
            planPkgModel.setPayWay(packageRequest.getPayWay());
            planPkgModel.setExecutorUserId(pkgUser.getExecutorUserId());
            planPkgModel.setExecutorUsername(pkgUser.getExecutorUsername());
            // Keeps the original create time and falls back to the current time only when the
            // stored one is null.
            planPkgModel.setCreateTime(model.getCreateTime() == null ? DateHelper.now() : model.getCreateTime());
            planPkgModel.setUpdateTime(DateHelper.now());
            boolean result = planPkgDao.insertPackage(planPkgModel);
            if (!result) {
                throw new ApiFailedException("修改预留包信息失败");
            }
        }
        return ApiResult.ok("修改预留包信息成功");
    }

    @Override
    @Transactional(rollbackFor = ApiFailedException.class)
    public Response insertPackage(CapitalPlanPackageDTO packageRequest) {
        // 获取用户信息
        IAuthorizedUser iAuthorizedUser = UserInfoHolder.get();
        // The user id is set before validation, so it is both checked and stored on every row.
        packageRequest.setUserId(iAuthorizedUser.getId());

        Result checkResult = FluentValidator.checkAll()
                .on(packageRequest, packageUpdateOrInsertValidator).doValidate().result(ResultCollectors.toSimple());
        if (!checkResult.isSuccess()) {
            return ApiResult.failed(checkResult.getErrors().toString());
        }
        PlanPkgModel planPkgModel = new PlanPkgModel();
        BeanUtils.copyProperties(packageRequest, planPkgModel);
        // One package number is shared by all the executor rows of the new package.
        String pkgNo = uniqueIdGenerator.getPkgNo();
        // Each executor becomes its own row with the same package fields. For example, two
        // executors produce two rows under one pkgNo.
        for (ExecutorUserDTO pkgUser : packageRequest.getExecutorUsers()) {
            planPkgModel.setPkgNo(pkgNo);
            planPkgModel.setExecutorUserId(pkgUser.getExecutorUserId());
            planPkgModel.setPayWay(packageRequest.getPayWay());
            planPkgModel.setExecutorUsername(pkgUser.getExecutorUsername());
            planPkgModel.setCreateTime(DateHelper.now());
            // A new row's update time equals its create time.
            planPkgModel.setUpdateTime(planPkgModel.getCreateTime());
            boolean result = planPkgDao.insertPackage(planPkgModel);
            if (!result) {
                // The method returns normally here, so the transaction is marked rollback-only to
                // undo the rows already inserted in this call.
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return ApiResult.failed("添加预留包信息失败");
            }
        }
        return ApiResult.ok("添加预留包信息成功");
    }

    /**
     * 更新制单人操作的预留包对比基数
     */
    @Override
    public void accountantUpdate(Long planId) {

        // 先删除资金计划相关的预留包对比
        planPkgChangeDao.deletePlanPkgChangeByPlanId(planId);

        // The old comparison rows are deleted first, so a plan without packages is left with none.
        List<CapitalPlanPackageEntity> capitalPlanPackageEntities = listCapitalPlanPackageEntity(planId);
        if (CollectionUtils.isEmpty(capitalPlanPackageEntities)) {
            return;
        }

        List<PlanPkgChangeModel> planPkgChangeModels = Lists.newArrayList();
        capitalPlanPackageEntities.stream().iterator().forEachRemaining(model -> {
            PlanPkgChangeModel changeModel = new PlanPkgChangeModel();
            // Each current package becomes one comparison row with both amounts set to its current
            // total. For example, a package of 200 with executors A and B gives names "A,B", an
            // initial amount of 200, an adjusted amount of 200 and operation 1.
            BeanUtils.copyProperties(model, changeModel);

            List<ExecutorUserDTO> executorUsers = model.getExecutorUsers();

            // The executor names are flattened into one comma-separated string, because a
            // comparison row holds no executor list.
            String name = executorUsers.stream()
                    .map(ExecutorUserDTO::getExecutorUsername)
                    .collect(Collectors.joining(","));

            changeModel.setNames(name);
            changeModel.setPayWay(model.getPayWay());
            changeModel.setPlanInitAmount(model.getTotalAmount());
            changeModel.setAdjustAmount(model.getTotalAmount());
            changeModel.setOperation(1);
            changeModel.setCreateTime(DateHelper.now());
            changeModel.setUpdateTime(DateHelper.now());

            planPkgChangeModels.add(changeModel);
        });

        // Insert failures are rethrown as ApiFailedException. This method has no @Transactional of
        // its own, so the earlier delete depends on any transaction the caller holds.
        try {
            planPkgChangeDao.batchInsertPlanPkgChange(planPkgChangeModels);
        } catch (Exception e) {
            throw new ApiFailedException("添加预留包对比操作失败");
        }

    }

    /**
     * 更新采购员操作预留包对比基数
     */
    @Override
    public void purchaserUpdate(Long planId) {
        // Recomputes the comparison rows by matching current packages against the stored ones by
        // package number, then rewrites them all.
        List<CapitalPlanPackageEntity> entities = listCapitalPlanPackageEntity(planId);
        List<PlanPkgChangeModel> changeEntities = planPkgChangeDao.selectPlanPkgChangeModelByPlanId(planId);

        Map<String, CapitalPlanPackageEntity> entityMap = Maps.newHashMap();
        Map<String, PlanPkgChangeModel> changeModelMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(entities)) {
            // toMap needs unique keys. The entities are unique because they come out of grouping,
            // while a duplicate pkgNo among the comparison rows would raise IllegalStateException.
            entityMap = entities.stream().collect(Collectors.toMap(CapitalPlanPackageEntity::getPkgNo, p -> p));
        }
        if (CollectionUtils.isNotEmpty(changeEntities)) {
            changeModelMap = changeEntities.stream().collect(Collectors.toMap(PlanPkgChangeModel::getPkgNo, p -> p));
        }

        // The union of package numbers drives the loop, so packages present on only one side are
        // handled too.
        Set<String> allKey = Sets.newHashSet(entityMap.keySet());
        allKey.addAll(changeModelMap.keySet());
        List<PlanPkgChangeModel> models = Lists.newArrayList();
        // With no packages and no comparison rows, the method returns before deleting anything.
        if (CollectionUtils.isEmpty(allKey)) {
            return;
        }

        for (String key : allKey) {
            boolean pkgTableExist = entityMap.containsKey(key);
            boolean pkgChangeTableExist = changeModelMap.containsKey(key);
            // The package was removed since the baseline. It is kept with an adjusted amount of 0
            // and operation 0, so a baseline of 300 yields 300 → 0.
            if (!pkgTableExist && pkgChangeTableExist) {
                PlanPkgChangeModel model = changeModelMap.get(key);
                // A removed package whose baseline was zero is left out, and since the table is
                // rewritten below, its row disappears.
                if (BigDecimal.ZERO.compareTo(model.getPlanInitAmount()) == 0) {
                    continue;
                }
                model.setAdjustAmount(BigDecimal.ZERO);
                model.setOperation(0);
                models.add(model);
            } else if (pkgTableExist && !pkgChangeTableExist) {
                CapitalPlanPackageEntity entity = entityMap.get(key);
                PlanPkgChangeModel changeModel = new PlanPkgChangeModel();
                BeanUtils.copyProperties(entity, changeModel);
                changeModel.setPayWay(entity.getPayWay());
                changeModel.setPlanInitAmount(BigDecimal.ZERO);
                changeModel.setAdjustAmount(entity.getTotalAmount());
                changeModel.setOperation(1);
                List<ExecutorUserDTO> executorUsers = entity.getExecutorUsers();
                String names = executorUsers.stream().map(ExecutorUserDTO::getExecutorUsername).collect(Collectors.joining(","));
                changeModel.setNames(names);
                changeModel.setCreateTime(DateHelper.now());
                changeModel.setUpdateTime(DateHelper.now());
                models.add(changeModel);
            } else {
                CapitalPlanPackageEntity entityValue = entityMap.get(key);
                PlanPkgChangeModel changeValue = changeModelMap.get(key);
                // With an unchanged payWay, the stored row is updated in place: its initial amount
                // stays and its adjusted amount becomes the current total. For example, a baseline
                // of 200 now at 250 gives 200 → 250.
                if (Objects.equals(entityValue.getPayWay(), changeValue.getPayWay())) {
                    changeValue.setBusiness(entityValue.getBusiness());
                    changeValue.setComments(entityValue.getComments());
                    changeValue.setUserId(entityValue.getUserId());
                    changeValue.setPayWay(entityValue.getPayWay());
                    changeValue.setAdjustAmount(entityValue.getTotalAmount());
                    changeValue.setOperation(1);
                    List<ExecutorUserDTO> executorUsers = entityValue.getExecutorUsers();
                    String names = executorUsers.stream().map(ExecutorUserDTO::getExecutorUsername).collect(Collectors.joining(","));
                    changeValue.setNames(names);
                    models.add(changeValue);
                } else {
                    if (BigDecimal.ZERO.compareTo(changeValue.getPlanInitAmount()) != 0) {
                        // The old row needs a fresh number so that it does not clash with the new
                        // row under the current pkgNo. On the next run the two then fall into the
                        // removed and the same-payWay cases.
                        String pkgNo = uniqueIdGenerator.getPkgNo();
                        changeValue.setPkgNo(pkgNo);
                        changeValue.setAdjustAmount(BigDecimal.ZERO);
                        changeValue.setOperation(0);
                        models.add(changeValue);
                    }
                    PlanPkgChangeModel changeModel = new PlanPkgChangeModel();
                    changeModel.setPlanId(entityValue.getPlanId());
                    changeModel.setPkgNo(entityValue.getPkgNo());
                    changeModel.setBusiness(entityValue.getBusiness());
                    changeModel.setComments(entityValue.getComments());
                    changeModel.setUserId(entityValue.getUserId());
                    changeModel.setPayWay(entityValue.getPayWay());
                    changeModel.setPlanInitAmount(BigDecimal.ZERO);
                    changeModel.setAdjustAmount(entityValue.getTotalAmount());
                    changeModel.setOperation(1);
                    List<ExecutorUserDTO> executorUsers = entityValue.getExecutorUsers();
                    String names = executorUsers.stream().map(ExecutorUserDTO::getExecutorUsername).collect(Collectors.joining(","));
                    changeModel.setNames(names);
                    changeModel.setCreateTime(DateHelper.now());
                    changeModel.setUpdateTime(DateHelper.now());
                    models.add(changeModel);
                }
            }
        }
        // The delete and the batch insert replace the plan's whole comparison set. Only insert or
        // delete failures become ApiFailedException, and this method has no @Transactional of its
        // own.
        try {
            planPkgChangeDao.deletePlanPkgChangeByPlanId(planId);
            planPkgChangeDao.batchInsertPlanPkgChange(models);
        } catch (Exception e) {
            throw new ApiFailedException("添加预留包对比操作失败");
        }
    }

    /**
     * 资金计划预留包查询（预留包对比）
     */
    @Override
    public CapitalPlanPackageResponse listCapitalPlanChangePackage(Long planId) {
        // Builds the comparison view with the same key matching as purchaserUpdate, but it writes
        // nothing.
        CapitalPlanPackageResponse response = new CapitalPlanPackageResponse();
        CapitalPlanPackageResult result = new CapitalPlanPackageResult();
        List<CapitalPlanPackageDTO> capitalPlanPackages = Lists.newArrayList();

        List<CapitalPlanPackageEntity> entities = listCapitalPlanPackageEntity(planId);
        List<PlanPkgChangeModel> changeEntities = planPkgChangeDao.selectPlanPkgChangeModelByPlanId(planId);

        Map<String, CapitalPlanPackageEntity> entityMap = Maps.newHashMap();
        Map<String, PlanPkgChangeModel> changeModelMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(entities)) {
            entityMap = entities.stream().collect(Collectors.toMap(CapitalPlanPackageEntity::getPkgNo, p -> p));
        }
        if (CollectionUtils.isNotEmpty(changeEntities)) {
            changeModelMap = changeEntities.stream().collect(Collectors.toMap(PlanPkgChangeModel::getPkgNo, p -> p));
        }

        Set<String> allKey = Sets.newHashSet(entityMap.keySet());
        allKey.addAll(changeModelMap.keySet());
        BigDecimal totalAmounts = BigDecimal.ZERO;
        // autoId numbers the package numbers from 1 as display ids. Both halves of a split share
        // the same id.
        long autoId = 0;
        for (String key : allKey) {
            autoId++;
            // A removed package is shown with a current total of 0 and its stored amounts. Its
            // executors appear as one entry whose name is the stored comma-joined string.
            if (!entityMap.containsKey(key) && changeModelMap.containsKey(key)) {
                CapitalPlanPackageDTO pkg = new CapitalPlanPackageDTO();
                PlanPkgChangeModel model = changeModelMap.get(key);
                pkg.setId(autoId);
                pkg.setPkgNo(model.getPkgNo());
                pkg.setPlanId(model.getPlanId());
                pkg.setBusiness(model.getBusiness());
                pkg.setComments(model.getComments());
                pkg.setUserId(model.getUserId());
                pkg.setPayWay(model.getPayWay());
                pkg.setTotalAmount(BigDecimal.ZERO);
                pkg.setPlanInitAmount(model.getPlanInitAmount());
                pkg.setAdjustAmount(model.getAdjustAmount());
                pkg.setOperation(0);
                ExecutorUserDTO userDTO = new ExecutorUserDTO();
                userDTO.setExecutorUsername(model.getNames());
                pkg.setExecutorUsers(Lists.newArrayList(userDTO));
                capitalPlanPackages.add(pkg);
            } else if (entityMap.containsKey(key) && !changeModelMap.containsKey(key)) {
                CapitalPlanPackageEntity entity = entityMap.get(key);
                CapitalPlanPackageDTO packageDTO = new CapitalPlanPackageDTO();
                packageDTO.setId(autoId);
                packageDTO.setPkgNo(entity.getPkgNo());
                packageDTO.setPlanId(entity.getPlanId());
                packageDTO.setBusiness(entity.getBusiness());
                packageDTO.setComments(entity.getComments());
                packageDTO.setUserId(entity.getUserId());
                packageDTO.setPayWay(entity.getPayWay());
                packageDTO.setTotalAmount(entity.getTotalAmount());
                packageDTO.setPlanInitAmount(BigDecimal.ZERO);
                packageDTO.setAdjustAmount(BigDecimal.ZERO);
                packageDTO.setOperation(1);
                packageDTO.setExecutorUsers(entity.getExecutorUsers());
                capitalPlanPackages.add(packageDTO);
                // Only current packages add to the total. Removed packages and the old half of a
                // split contribute nothing.
                totalAmounts = totalAmounts.add(packageDTO.getTotalAmount());
            } else {
                CapitalPlanPackageEntity entityValue = entityMap.get(key);
                PlanPkgChangeModel changeValue = changeModelMap.get(key);
                // With a matching payWay, the current package fields are shown beside the stored
                // initial and adjusted amounts.
                if (Objects.equals(entityValue.getPayWay(), changeValue.getPayWay())) {
                    CapitalPlanPackageDTO packageDTO = new CapitalPlanPackageDTO();
                    packageDTO.setId(autoId);
                    packageDTO.setPkgNo(entityValue.getPkgNo());
                    packageDTO.setPlanId(entityValue.getPlanId());
                    packageDTO.setPayWay(entityValue.getPayWay());
                    packageDTO.setTotalAmount(entityValue.getTotalAmount());
                    packageDTO.setBusiness(entityValue.getBusiness());
                    packageDTO.setComments(entityValue.getComments());
                    packageDTO.setUserId(entityValue.getUserId());
                    packageDTO.setPlanInitAmount(changeValue.getPlanInitAmount());
                    packageDTO.setAdjustAmount(changeValue.getAdjustAmount());
                    packageDTO.setOperation(1);
                    packageDTO.setExecutorUsers(entityValue.getExecutorUsers());
                    capitalPlanPackages.add(packageDTO);
                    totalAmounts = totalAmounts.add(packageDTO.getTotalAmount());
                } else {
                    // A fresh number is generated on every call and never stored here, so the old
                    // half of a split shows a different pkgNo each time until purchaserUpdate
                    // rewrites the rows.
                    String pkgNo = uniqueIdGenerator.getPkgNo();
                    CapitalPlanPackageDTO pkgDTO = new CapitalPlanPackageDTO();
                    pkgDTO.setId(autoId);
                    pkgDTO.setPkgNo(pkgNo);
                    pkgDTO.setPlanId(changeValue.getPlanId());
                    pkgDTO.setBusiness(changeValue.getBusiness());
                    pkgDTO.setComments(changeValue.getComments());
                    pkgDTO.setUserId(changeValue.getUserId());
                    pkgDTO.setPlanInitAmount(changeValue.getPlanInitAmount());
                    pkgDTO.setAdjustAmount(changeValue.getAdjustAmount());
                    pkgDTO.setPayWay(changeValue.getPayWay());
                    pkgDTO.setTotalAmount(BigDecimal.ZERO);
                    pkgDTO.setOperation(0);
                    ExecutorUserDTO userDTO = new ExecutorUserDTO();
                    userDTO.setExecutorUsername(changeValue.getNames());
                    pkgDTO.setExecutorUsers(Lists.newArrayList(userDTO));
                    capitalPlanPackages.add(pkgDTO);
                    // The current half of a split keeps the real pkgNo and shows comparison
                    // amounts of zero.
                    CapitalPlanPackageDTO packageDTO = new CapitalPlanPackageDTO();
                    packageDTO.setId(autoId);
                    packageDTO.setPlanId(entityValue.getPlanId());
                    packageDTO.setBusiness(entityValue.getBusiness());
                    packageDTO.setComments(entityValue.getComments());
                    packageDTO.setUserId(entityValue.getUserId());
                    packageDTO.setPayWay(entityValue.getPayWay());
                    packageDTO.setPkgNo(entityValue.getPkgNo());
                    packageDTO.setTotalAmount(entityValue.getTotalAmount());
                    packageDTO.setExecutorUsers(entityValue.getExecutorUsers());
                    packageDTO.setPlanInitAmount(BigDecimal.ZERO);
                    packageDTO.setAdjustAmount(BigDecimal.ZERO);
                    packageDTO.setOperation(1);
                    capitalPlanPackages.add(packageDTO);
                    totalAmounts = totalAmounts.add(packageDTO.getTotalAmount());
                }
            }
        }
        // For example, a current package of 250 beside a removed one with a baseline of 300 gives
        // a total of 250.
        result.setTotalAmounts(totalAmounts);
        result.setCapitalPlanPackages(capitalPlanPackages);
        response.setResult(result);
        return response;
    }

}
