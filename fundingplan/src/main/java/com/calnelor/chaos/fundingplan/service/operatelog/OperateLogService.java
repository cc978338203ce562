/*
 * Contract for saving one operate-log record whose type extends OperateLogVO.
 */
package com.calnelor.chaos.fundingplan.service.operatelog;

import com.calnelor.chaos.fundingplan.domain.vo.OperateLogVO;

/**
 * 插入操作日志泛型服务
 *
 */
public interface OperateLogService<T extends OperateLogVO> {
    void createOperateLog(T operateLog);
}
