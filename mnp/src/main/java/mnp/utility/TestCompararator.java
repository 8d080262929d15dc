/*
 * Adds two file names that differ only in extension to a TreeSet ordered by FileNameComparator,
 * then prints them in that order with no separator.
 */
package mnp.utility;

import java.util.Iterator;
import java.util.TreeSet;

public class TestCompararator 
{

	public static void main(String[] args) 
	{
		 TreeSet files = new TreeSet(new FileNameComparator());
	      files.add("NPG-GMNP_20190327223001103_COPF.CTR");
	      files.add("NPG-GMNP_20190327223001103_COPF.dat");
	      for (Iterator iter = files.iterator(); iter.hasNext();) {
	         String fname = (String) iter.next();
	         System.out.print(fname);
	      }

	}

}
