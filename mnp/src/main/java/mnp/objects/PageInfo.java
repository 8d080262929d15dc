package mnp.objects;

/**
 * Pagina corrente e numero di pagine di una lista paginata.
 */
public class PageInfo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private int page;
	private int maxPage;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getMaxPage() {
		return maxPage;
	}

	public void setMaxPage(int maxPage) {
		this.maxPage = maxPage;
	}

}
