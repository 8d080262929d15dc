package mnp.objects.ui;

/**
 * Base dei bean delle pagine della GUI.
 */
public class BaseBean implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

}
