/*
 * Reads legacy binary Excel workbooks through Apache POI's HSSF classes into a List of Object
 * arrays, with one array per kept row and one slot per column index. Each reader opens a
 * FileInputStream, builds an HSSFWorkbook from it, walks sheets and rows, and converts cells with
 * the same switch: date-formatted numbers become java.sql.Date, other numbers become strings, and
 * formulas stay as their text. The overloads differ in which sheets they read, which leading rows
 * they skip, how they treat a missing row, and whether they filter columns or stop on empty cells.
 * Calls share no mutable state.
 */
package com.app.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class ExcelUtil {
    /**
     * Only the overload taking a sheet index reads this; while true, it prints the row count, each
     * row's cell count and each string cell to standard output.
     */
    private static final boolean DEBUG_EXCEL = true;

    public ExcelUtil() {
    }

    /**
     * Reads every sheet of the file, skipping the first (title) row of each sheet.
     */
    public static List getDataFromExcel(File excelfile) throws Exception {
        FileInputStream inputstream = new FileInputStream(excelfile);
        ArrayList list = new ArrayList();
        HSSFWorkbook workbook = new HSSFWorkbook(inputstream);
        int sheetcount = workbook.getNumberOfSheets();
        // Rows from every sheet go into one list in sheet order, so the result does not show where
        // one sheet ends and the next begins.
        for (int i = 0; i < sheetcount; i++) {
            HSSFSheet sheet = workbook.getSheetAt(i);
            // j walks row indexes up to the last one; missing rows are skipped.
            int row_num = sheet.getLastRowNum() + 1;
            for (int j = 0; j < row_num; j++) {
                // Row 0 of each sheet is taken as the title row and is never returned.
                if (j == 0)
                    continue;
                HSSFRow row = sheet.getRow(j);
                if (row == null)
                    continue;
                // getLastCellNum is one past the last cell index, so the array covers every column
                // up to the last filled one; POI returns -1 for a row with no cells, and such a
                // row is skipped.
                short column_num = row.getLastCellNum();
                if (column_num < 0)
                    continue;
                Object obarray[] = new Object[column_num];
                for (int k = 0; k < column_num; k++) {
                    HSSFCell cell = row.getCell((short) k);
                    // A cell missing inside the row leaves a null slot, so arrays can contain
                    // gaps.
                    if (cell != null)
                        switch (cell.getCellType()) {
                        case HSSFCell.CELL_TYPE_NUMERIC:
                            double value = cell.getNumericCellValue();
                            // A numeric cell with a date format is kept as a java.sql.Date instead
                            // of a number.
                            if (HSSFDateUtil.isCellDateFormatted(cell)) {
                                obarray[k] = new Date(HSSFDateUtil.getJavaDate(value).getTime());
                                break;
                            }
                            // Whole numbers lose the decimal point: 42.0 gives "42" and 3.5 gives
                            // "3.5"; 3.0E9 casts to 2147483647, fails the test and is written as
                            // "3.0E9".
                            if ((int) value == value)
                                obarray[k] = String.valueOf((int) value);
                            else
                                obarray[k] = String.valueOf(value);
                            break;

                        case HSSFCell.CELL_TYPE_STRING:
                            obarray[k] = cell.getStringCellValue();
                            break;

                        case HSSFCell.CELL_TYPE_BOOLEAN:
                            obarray[k] = new Boolean(cell.getBooleanCellValue());
                            break;

                        case HSSFCell.CELL_TYPE_FORMULA:
                            // The formula's text is stored, not its computed result.
                            obarray[k] = cell.getCellFormula();
                            break;

                        case HSSFCell.CELL_TYPE_BLANK:
                            obarray[k] = null;
                            break;

                        case HSSFCell.CELL_TYPE_ERROR:
                            // Error cells keep their raw error code as a Byte.
                            obarray[k] = new Byte(cell.getErrorCellValue());
                            break;

                        default:
                            obarray[k] = null;
                            break;
                        }
                    else
                        obarray[k] = null;
                }

                // Array lengths can differ between rows, since each follows its own row's last
                // cell.
                list.add(obarray);
            }

        }

        inputstream.close();
        return list;
    }

    
    /*************************************************************************
     * Returns the largest cell count among the rows after startline, over all sheets.
     **/
    public static int getExcelColumnLength(File excelfile,int startline) throws Exception {
    	// Stays 0 when no row after startline has cells, including a workbook with no such rows.
    	int maxi = 0;
		FileInputStream inputstream = new FileInputStream(excelfile);
		HSSFWorkbook workbook = new HSSFWorkbook(inputstream);
		int sheetcount = workbook.getNumberOfSheets();
		for (int i = 0; i < sheetcount; i++) {
			HSSFSheet sheet = workbook.getSheetAt(i);
			// The bound is the count of existing rows while j is a row index, so with gaps the
			// scan ends before the last index; a null row ends the scan of that sheet through
			// break, and later sheets are still read.
			int row_num = sheet.getPhysicalNumberOfRows();
			for (int j = 0; j < row_num; j++) {
				// Rows 0 through startline are skipped; startline 1, for example, starts at row
				// index 2.
				if (j<= startline) continue;
				HSSFRow row = sheet.getRow(j);
                if (row == null) break;                
				short column_num = row.getLastCellNum();
				if (column_num < 0) continue;
				// Because getLastCellNum is one past the last index, the result equals the array
				// length the readers build for the widest row.
				if (column_num>maxi) maxi=column_num;
			}
		}
		inputstream.close();
    	return maxi;
    }
    
    
    /**
     * Reads the rows after startline, filling only the columns whose 1-based
     * index appears as |n| in values; the other columns stay null.
     */
    public static List getDataFromExcel2(File excelfile,int startline,String values) throws Exception{    	
        ArrayList list = new ArrayList();	
    	HSSFWorkbook workbook = null;
        FileInputStream inputstream = new FileInputStream(excelfile);
        workbook = new HSSFWorkbook(inputstream);
        Object[] obarray;
        int sheetcount = workbook.getNumberOfSheets();
        for (int i = 0; i < sheetcount; i++) {
            HSSFSheet sheet = workbook.getSheetAt(i);
            int row_num = sheet.getPhysicalNumberOfRows();
            for (int j = 0; j < row_num; j++) {
                if (j <= startline) continue;
                HSSFRow row = sheet.getRow(j);
                // As in getExcelColumnLength, the first missing row ends the read of this sheet.
                if (row == null) break;
                short column_num = row.getLastCellNum();
                if (column_num < 0) continue;
                obarray = new Object[column_num];
                for (int k = 0; k < column_num; k++) {
                    HSSFCell cell = row.getCell((short) k);
                    // The pipes keep numbers apart: for k = 0 the key is "|1|", which is not found
                    // in "|11|", so selecting column 11 does not select column 1; values must not
                    // be null, or indexOf throws NullPointerException.
                    String kk="|"+new Integer(k+1).toString() +"|";
                    // "|1|3|" selects columns 1 and 3.
                    if (values.indexOf(kk)>=0) {
                     // A selected column whose cell is absent keeps the null the new array starts
                     // with.
                     if (cell != null) {
                    	switch (cell.getCellType()) {
                                case HSSFCell.CELL_TYPE_NUMERIC:
                                    double value = cell.getNumericCellValue();
                                    if (HSSFDateUtil.isCellDateFormatted(cell)) {
                                        obarray[k] = new Date(HSSFDateUtil.getJavaDate(value).getTime());
                                        break;
                                    }
                                    if ((int) value == value)
                                        obarray[k] = String.valueOf((int) value);
                                    else
                                        obarray[k] = String.valueOf(value);
                                    break;
                                case HSSFCell.CELL_TYPE_STRING:
                                    obarray[k] = cell.getStringCellValue();
                                    break;
                                case HSSFCell.CELL_TYPE_BOOLEAN:
                                    obarray[k] = new Boolean(cell.getBooleanCellValue());
                                    break;
                                case HSSFCell.CELL_TYPE_FORMULA:
                                    obarray[k] = cell.getCellFormula();
                                    break;
                                case HSSFCell.CELL_TYPE_BLANK:
                                    obarray[k] = null;
                                    break;
                                case HSSFCell.CELL_TYPE_ERROR:
                                    obarray[k] = new Byte(cell.getErrorCellValue());
                                    break;
                                default:
                                    obarray[k] = null;
                                    break;
                            }
                        
                        }
                    } else
                        obarray[k] = null;
                }
                list.add(obarray);
            }
        }

        inputstream.close();
        return list;
    }

    
    /*************************************************************************
     * 1 读取 2 打印
     *
     **/    
	public static List getDataFromExcel(File excelfile,int pagenum,int startline) throws Exception {
		// Declared outside the try so the catch can close the stream when parsing or reading
		// fails.
		FileInputStream inputstream = null;
		try {
			ArrayList list = new ArrayList();
			inputstream = new FileInputStream(excelfile);
			HSSFWorkbook workbook = new HSSFWorkbook(inputstream);
			// pagenum is a 0-based sheet index; any value outside 0 to sheets minus 1 falls
			// through to the exception below, whose message gives that range.
			if (pagenum < workbook.getNumberOfSheets() && pagenum >= 0) {
				HSSFSheet sheet = workbook.getSheetAt(pagenum);
				if (DEBUG_EXCEL) {
					System.out.println("[BEGINDEBUG]PhysicalNumberOfRows = "+ sheet.getPhysicalNumberOfRows());
				}
				// Here rows run up to getLastRowNum inclusive and null rows are skipped with
				// continue, so gaps between rows do not end the read.
				for (int j = 0; j <= sheet.getLastRowNum(); j++) {
					if (j<= startline)continue;
					HSSFRow row = sheet.getRow(j);
					if (row == null) continue;
					int column_num = row.getLastCellNum();
					if (DEBUG_EXCEL) {
						System.out.println("J = "+ j +"  word0 :"+ column_num);
					}
					if (column_num < 0) continue;
					Object obarray[] = new Object[column_num];

					for (int k = 0; k < column_num; k++) {
						HSSFCell cell = row.getCell((short) k);
						if (cell == null) {
							obarray[k] = null;
							continue;
						}
						switch (cell.getCellType()) {
						case HSSFCell.CELL_TYPE_NUMERIC:
							double value = cell.getNumericCellValue();
							if (HSSFDateUtil.isCellDateFormatted(cell)) {
								obarray[k] = new Date(HSSFDateUtil.getJavaDate(value).getTime());
								break;
							}
							if ((int) value == value) {
								obarray[k] = String.valueOf((int) value);
							} else {
								obarray[k] = String.valueOf(value);
							}
							break;

						case HSSFCell.CELL_TYPE_STRING:
							if (DEBUG_EXCEL) {
								System.out.print("  " + cell.getStringCellValue());
							}
							obarray[k] = cell.getStringCellValue();
							break;
						case HSSFCell.CELL_TYPE_BOOLEAN:
							obarray[k] = new Boolean(cell.getBooleanCellValue());
							break;
						case HSSFCell.CELL_TYPE_FORMULA:
							obarray[k] = cell.getCellFormula();
							break;
						case HSSFCell.CELL_TYPE_BLANK:
							obarray[k] = null;
							break;
						case HSSFCell.CELL_TYPE_ERROR:
							obarray[k] = new Byte(cell.getErrorCellValue());
							break;
						default:
							obarray[k] = null;
							break;
						}
					}
					
					if (DEBUG_EXCEL) System.out.println("      ");
					list.add(obarray);
				}

				// On success the stream is closed inside the try, just before returning.
				inputstream.close();
				return list;
			}
			throw new Exception("输入要读取的sheet序号错误,当前可以读取的序号范围是  ： 0~"+ (workbook.getNumberOfSheets() - 1));
		} catch (Exception exception) {
			if (inputstream != null)
				inputstream.close();
			exception.printStackTrace();
			throw exception;
		}

	}

	/**
	 * Reads every sheet like getDataFromExcel2 but keeps all columns; rows up to startline are
	 * skipped and the first missing row ends the scan of that sheet.
	 */
	public static List getDataFromExcel(File excelfile,int startline)throws Exception {
		ArrayList list = new ArrayList();
		FileInputStream inputstream = new FileInputStream(excelfile);
		HSSFWorkbook workbook = new HSSFWorkbook(inputstream);
		int sheetcount = workbook.getNumberOfSheets();
		for (int i = 0; i < sheetcount; i++) {
			HSSFSheet sheet = workbook.getSheetAt(i);
			int row_num = sheet.getPhysicalNumberOfRows();
			for (int j = 0; j < row_num; j++) {
				if (j <= startline) continue;
				HSSFRow row = sheet.getRow(j);
                if (row == null) break;
				short column_num = row.getLastCellNum();
				if (column_num < 0)
					continue;
				Object obarray[] = new Object[column_num];
				for (int k = 0; k < column_num; k++) {
					HSSFCell cell = row.getCell((short) k);
					if (cell != null)
						switch (cell.getCellType()) {
						case HSSFCell.CELL_TYPE_NUMERIC:
							double value = cell.getNumericCellValue();
							if (HSSFDateUtil.isCellDateFormatted(cell)) {
								obarray[k] = new Date(HSSFDateUtil.getJavaDate(
										value).getTime());
								break;
							}
							if ((int) value == value)
								obarray[k] = String.valueOf((int) value);
							else
								obarray[k] = String.valueOf(value);
							break;
						case HSSFCell.CELL_TYPE_STRING:
							obarray[k] = cell.getStringCellValue();
							break;

						case HSSFCell.CELL_TYPE_BOOLEAN:
							obarray[k] = new Boolean(cell.getBooleanCellValue());
							break;

						case HSSFCell.CELL_TYPE_FORMULA:
							obarray[k] = cell.getCellFormula();
							break;

						case HSSFCell.CELL_TYPE_BLANK:
							obarray[k] = null;
							break;

						case HSSFCell.CELL_TYPE_ERROR:
							obarray[k] = new Byte(cell.getErrorCellValue());
							break;

						default:
							obarray[k] = null;
							break;
						}
					else
						obarray[k] = null;
				}

				list.add(obarray);
			}

		}

		inputstream.close();
		return list;
	}

	/*************************************************************************
	 * Reads the rows after startline; reading stops at the first row whose
	 * count of empty cells reaches pagenum, and that row is not added.
	 **/
	public static List getDataFromExcel_row(File excelfile, int startline, int pagenum)throws Exception {
		ArrayList list = new ArrayList();
		FileInputStream inputstream = new FileInputStream(excelfile);
		HSSFWorkbook workbook = new HSSFWorkbook(inputstream);
		// stop carries across rows and sheets: once set, the next row past startline in this or
		// any later sheet breaks at once, so nothing after the stopping row is read.
		boolean stop=false;
		int sheetcount = workbook.getNumberOfSheets();
		for (int i = 0; i < sheetcount; i++) {
			HSSFSheet sheet = workbook.getSheetAt(i);
			int row_num = sheet.getPhysicalNumberOfRows();
			for (int j = 0; j < row_num; j++) {
				if (j <= startline) continue;
				HSSFRow row = sheet.getRow(j);
				if (stop || row == null) break;
				// numbernull restarts at 0 for each row, so only the empty cells of one row count
				// toward pagenum.
				int k=0, numbernull = 0;
				short column_num = row.getLastCellNum();
				if (column_num < 0)	continue;
				Object obarray[] = new Object[column_num];
				for (k = 0; k < column_num; k++) {
					HSSFCell cell = row.getCell((short) k);
					if (cell != null) {
						switch (cell.getCellType()) {
						case HSSFCell.CELL_TYPE_NUMERIC:
							double value = cell.getNumericCellValue();
							if (HSSFDateUtil.isCellDateFormatted(cell)) {
								obarray[k] = new Date(HSSFDateUtil.getJavaDate(value).getTime());
								break;
							}
							if ((int) value == value) {
								obarray[k] = String.valueOf((int) value);
							} else {
								obarray[k] = String.valueOf(value);
							}
							break;
						case HSSFCell.CELL_TYPE_STRING:
							obarray[k] = cell.getStringCellValue();
							break;
						case HSSFCell.CELL_TYPE_BOOLEAN:
							obarray[k] = new Boolean(cell.getBooleanCellValue());
							break;
						case HSSFCell.CELL_TYPE_FORMULA:
							obarray[k] = cell.getCellFormula();
							break;
						case HSSFCell.CELL_TYPE_BLANK:
							numbernull++;
							// The test is ==, so a pagenum of 0 or less never stops reading; with
							// pagenum 2 and a row of a value, an absent cell and a blank cell, the
							// count reaches 2 at the blank cell and sets stop.
							if (numbernull == pagenum) stop = true;
							obarray[k] = null;
							break;
						case HSSFCell.CELL_TYPE_ERROR:
							obarray[k] = new Byte(cell.getErrorCellValue());
							break;
						default:
							obarray[k] = null;
							break;
						}
					} else {
						// Absent cells count as empty just like blank cells, but a string cell
						// holding "" does not count.
						numbernull++;
						if (numbernull == pagenum) stop = true;
						obarray[k] = null;
					}
				}
				// Once stop is set, the rest of that row is still converted but the row is
				// dropped; rows added earlier stay in the list.
				if (!stop) list.add(obarray);
			}
		}
		inputstream.close();
		return list;
	}
}
