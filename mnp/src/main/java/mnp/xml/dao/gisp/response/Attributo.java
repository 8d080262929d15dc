package mnp.xml.dao.gisp.response;

/**
 * XML binding (Castor) of the Attributo message part: Element &lt;attributo&gt;, children in this order: @name, text.
 * Its XML names and order are given by AttributoDescriptor.
 */
public class Attributo implements java.io.Serializable {

	private String _Name;
	private String _Content;

	public Attributo() {
	}

	public String getName() {
		return _Name;
	}

	public void setName(String name) {
		_Name = name;
	}

	public String getContent() {
		return _Content;
	}

	public void setContent(String content) {
		_Content = content;
	}

	public boolean isValid() {
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		new org.exolab.castor.xml.Validator().validate(this);
	}

}
