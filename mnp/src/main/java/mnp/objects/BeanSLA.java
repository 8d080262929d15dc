package mnp.objects;

/**
 * This Bean is used to create a SLA object.
 */
public class BeanSLA {
    /**
     * Start and end times are kept as plain strings, with no parsing or format check in this
     * class.
     */
    private String tIniziale;
    private String tFinale;
    private String slaType;
    private String codiceOperatoreTP;
    
    /**
     * Every field stays null until set, so readers must allow for null values.
     */
    public BeanSLA() {      
    }
   
    /**
     * 
     * @param iniziale     is the initial String.
     * @param finale   is the final String.
     * @param slaType   is the SlaType String.
     */
    public BeanSLA(String iniziale,String finale,String slaType) {
        // codiceOperatoreTP is not taken here and stays null until setCodiceOperatoreTP is called.
        this.tIniziale = iniziale;
        this.tFinale = finale;
        this.slaType = slaType;
    }
   
    /**
     * 
     * @return Return the tIniziale
     */
    public String getTIniziale() {
        return tIniziale;
    }
    
    /**
     * 
     * @param iniziale is the string of the new tIniziale.
     */
    public void setTIniziale(String iniziale) {
        this.tIniziale = iniziale;
    }
    
    /**
     * 
     * @return Return the tFinale.
     */
    public String getTFinale() {
        return tFinale;
    }
    
    /**
     * 
     * @param finale is the string of the new tFinale.
     */
    public void setTFinale(String finale) {
        this.tFinale = finale;
    }
    
    /**
     * 
     * @return Return the SlaType.
     */
    public String getSlaType() {
        return slaType;
    }
    
    /**
     * 
     * @param slaType  is the String of the new SlaType.
     */
    public void setSlaType(String slaType) {
        this.slaType = slaType;
    }
    
    /**
     * 
     * @return Return the codiceOperatoreTP.
     */
    public String getCodiceOperatoreTP()
    {
        return codiceOperatoreTP;
    }
    
    /**
     * 
     * @param codiceOperatoreTP is the String of the new codiceOperatoreTP.
     */
    public void setCodiceOperatoreTP(String codiceOperatoreTP)
    {
        this.codiceOperatoreTP = codiceOperatoreTP;
    }
}
