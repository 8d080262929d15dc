package mnp.objects.ui;

import java.io.Serializable;

import mnp.database.hb.dto.MnpTaskPic;
import mnp.database.hb.dto.MnpTaskPicId;

/**
 * Serializable holder for an array of MnpTaskPic rows, the id of the one selected and a result
 * message. The array is stored by reference, not copied.
 */
public class TaskPicBean implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private MnpTaskPic[] taskPic;
	private MnpTaskPicId selectedTaskId;
	private String esitoOperazione;
	
	
	public MnpTaskPicId getSelectedTaskId() {
		return selectedTaskId;
	}

	public void setSelectedTaskId(MnpTaskPicId selectedTaskId) {
		this.selectedTaskId = selectedTaskId;
	}
	
	public MnpTaskPic[] getTaskPic()
	{
		return taskPic;
	}

	public void setTaskPic(MnpTaskPic[] taskPic)
	{
		this.taskPic = taskPic;
	}

	public String getEsitoOperazione()
	{
		return esitoOperazione;
	}

	public void setEsitoOperazione(String esitoOperazione)
	{
		this.esitoOperazione = esitoOperazione;
	}

	/**
	 * Fills the rows and message at once; selectedTaskId stays null until its setter is called.
	 */
	public TaskPicBean(MnpTaskPic[] taskPic, String esitoOperazione)
	{
		this.taskPic = taskPic;
		this.esitoOperazione = esitoOperazione;
	}
	
	/**
	 * Leaves all three fields null.
	 */
	public TaskPicBean() {
		
	}

	
}
