/*
 * Empty abstract base that both the donor and recipient date managers extend.
 */
package mnp.utility.date;

public abstract class DateManager {

    public DateManager() {
    }
}
