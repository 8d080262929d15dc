/*
 * Composite key of dataTask, idOperatoreDon and idOperatoreRec. Its equals and hashCode both read
 * the same three fields through the getters, so equal keys always hash alike.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

public class MnpTaskPicId implements Serializable {
	private Date	dataTask;
	private String	idOperatoreDon;
	private String	idOperatoreRec;

	public MnpTaskPicId()
	{

	}

	public MnpTaskPicId(Date dataTask, String idOpDon, String idOpRec)
	{
		this.dataTask = dataTask;
		this.idOperatoreDon = idOpDon;
		this.idOperatoreRec = idOpRec;
	}

	public Date getDataTask()
	{
		return this.dataTask;
	}

	public void setDataTask(Date dataTask)
	{
		this.dataTask = dataTask;
	}

	public String getIdOperatoreDon()
	{
		return this.idOperatoreDon;
	}

	public void setIdOperatoreDon(String idOperatore)
	{
		this.idOperatoreDon = idOperatore;
	}

	public String getIdOperatoreRec()
	{
		return this.idOperatoreRec;
	}

	public void setIdOperatoreRec(String idOperatore)
	{
		this.idOperatoreRec = idOperatore;
	}

	@Override
	public int hashCode()
	{
		// Starts at 17 and folds in each field as 37 * result + fieldHash, with null counting as
		// 0. With all three fields null, the result runs 17, 629, 23273, 861101.
		int result = 17;
		result = 37 * result + (getDataTask() == null ? 0 : this.getDataTask().hashCode());
		result = 37 * result + (getIdOperatoreDon() == null ? 0 : this.getIdOperatoreDon().hashCode());
		result = 37 * result + (getIdOperatoreRec() == null ? 0 : this.getIdOperatoreRec().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object other)
	{
		if (this == other)
			return true;
		// instanceof is false for null, so equals(null) returns false; subclasses of this key pass
		// the check.
		if (!(other instanceof MnpTaskPicId))
			return false;
		MnpTaskPicId castOther = (MnpTaskPicId) other;
		return sameValue(getDataTask(), castOther.getDataTask())
				&& sameValue(getIdOperatoreDon(), castOther.getIdOperatoreDon())
				&& sameValue(getIdOperatoreRec(), castOther.getIdOperatoreRec());
	}

	/**
	 * Null-aware comparison: two nulls match, a null never matches a non-null, and otherwise the
	 * first value's equals decides.
	 */
	private static boolean sameValue(Object a, Object b)
	{
		return a == null ? b == null : a.equals(b);
	}
}
