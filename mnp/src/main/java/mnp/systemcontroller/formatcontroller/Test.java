/*
 * Builds a phone-number string and calls substring on it from index 2.
 */
package mnp.systemcontroller.formatcontroller;

public class Test {

	public Test() {
		super();
	}

	public static void main(String[] args) {
		
		String numTel = "390000000000";

		numTel.substring( 2 );
	}

}
