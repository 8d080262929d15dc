package mnp.objects.result;

import mnp.objects.PageInfo;

/**
 * Base dei risultati mostrati dalle pagine della GUI, con la pagina corrente di una lista paginata.
 */
public class ResultObject implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private PageInfo pageInfo;

	public PageInfo getPageInfo() {
		return pageInfo;
	}

	public void setPageInfo(PageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}

}
