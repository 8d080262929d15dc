package mnp.xml.dao.gisp.retreive;

/**
 * XML binding (Castor) of the Data message part: Element &lt;data&gt;, children in this order: input, output.
 * Its XML names and order are given by DataDescriptor.
 */
public class Data implements java.io.Serializable {

	private Input _Input;
	private Output _Output;

	public Data() {
	}

	public Input getInput() {
		return _Input;
	}

	public void setInput(Input input) {
		_Input = input;
	}

	public Output getOutput() {
		return _Output;
	}

	public void setOutput(Output output) {
		_Output = output;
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
