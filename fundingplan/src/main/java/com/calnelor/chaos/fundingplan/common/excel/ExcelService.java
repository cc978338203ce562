/*
 * Spring component that wraps EasyExcel for spreadsheet import and export. Reading streams the
 * sheet described by a SheetBuilder into a caller-supplied listener, which receives the parsed
 * rows. Exporting writes a list of row models to an HTTP response as a file download: it sets the
 * attachment and no-cache headers before opening the output stream, then closes the stream in a
 * finally block.
 */
package com.calnelor.chaos.fundingplan.common.excel;

import com.alibaba.excel.ExcelReader;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.event.AnalysisEventListener;
import com.alibaba.excel.metadata.BaseRowModel;
import com.alibaba.excel.support.ExcelTypeEnum;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class ExcelService {
    private static final Logger log = LoggerFactory.getLogger(ExcelService.class);
	/**
     * 导入
     * @param fileInputStream fileInputStream
     * @param eventListener eventListener
     * @param sheetBuilder sheetBuilder
     */
    public void read(InputStream fileInputStream, AnalysisEventListener eventListener, SheetBuilder sheetBuilder){
        // The null second argument passes no custom context object, so parsed rows reach only
        // eventListener.
        ExcelReader reader = new ExcelReader(fileInputStream, null, eventListener);
        reader.read(sheetBuilder.build());
    }

	/**
     * 导出
     * @param fileName fileName
     * @param excelTypeEnum excelTypeEnum
     * @param data data
     * @param sheetBuilder sheetBuilder
     * @param response response
     */
    public void export(String fileName, ExcelTypeEnum excelTypeEnum, List<? extends BaseRowModel> data, SheetBuilder sheetBuilder, HttpServletResponse response) {
        ExcelWriter writer = null;
        OutputStream outputStream = null;
        // The file name's GBK bytes are reinterpreted as ISO-8859-1 so the header carries those
        // raw bytes, and the type enum's value is appended as the file suffix.
        try {
            // 这里设置响应头
            response.setHeader("Content-disposition", "attachment; filename=" +
	                new String(fileName.getBytes("gbk"), "iso8859-1") +
	                excelTypeEnum.getValue());
            response.setHeader("Pragma", "No-cache");
            response.setHeader("Cache-Control", "no-cache");
            // An Expires value of 0, together with the two no-cache headers, keeps the download
            // from being cached.
            response.setDateHeader("Expires", 0L);
            response.setCharacterEncoding("UTF-8");
            response.setContentType("application/msexcel;charset=UTF-8");
            outputStream = response.getOutputStream();
            // The true flag tells EasyExcel to write a header row.
            writer = new ExcelWriter(outputStream, excelTypeEnum, true);
            writer.write(data, sheetBuilder.build());
            // finish() completes the workbook on the stream, and flush pushes it to the client.
            writer.finish();
            outputStream.flush();
        } catch (Exception e){
        	// Any failure is logged and rethrown so the caller sees the export did not complete.
        	log.error("{}", e);
        	throw new RuntimeException(e);
        } finally {
           	try {
				// Getting the stream from the response again, instead of using the local variable,
				// closes it even when the failure happened before outputStream was assigned.
				response.getOutputStream().close();
			} catch (IOException e) {
				log.error("{}", e);
			}
        }
    }
}
