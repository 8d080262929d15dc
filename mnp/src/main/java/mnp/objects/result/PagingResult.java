package mnp.objects.result;

import mnp.objects.PageInfo;

/**
 * Una pagina di risultati di un DAO (array delle righe) con le informazioni di paginazione.
 */
public class PagingResult implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Object[] result;
	private PageInfo pageInfo;

	public Object[] getResult() {
		return result;
	}

	public void setResult(Object[] result) {
		this.result = result;
	}

	public PageInfo getPageInfo() {
		return pageInfo;
	}

	public void setPageInfo(PageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}

}
