/*
 * Pairs a table name with the number of rows updated in it. Both are set by the two-argument
 * constructor or by the setters.
 */
package mnp.objects.filerow;

public class AllineamentoDaCCCResultModel {

	private String tableName;
	/**
	 * Stays 0 when the no-arg constructor is used and the setter is never called.
	 */
	private int numUpdatedRow;

	public AllineamentoDaCCCResultModel() {}

	public AllineamentoDaCCCResultModel(String tableName, int numUpdatedRow) {
		this.tableName = tableName;
		this.numUpdatedRow = numUpdatedRow;
		
	}

	public String getTableName() {
		return tableName;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	public int getNumUpdatedRow() {
		return numUpdatedRow;
	}
	public void setNumUpdatedRow(int numUpdatedRow) {
		this.numUpdatedRow = numUpdatedRow;
	}

}
