/*
 * Creates the donor-side trasferimento credito XML files. The superclass gets event 4 and phase
 * 10. genera is called for "TIMG" and then "TIMT", and their files are copied into one array with
 * TIMG first.
 */
package mnp.xml.senders.ui;

import java.util.Vector;

import mnp.xml.parser.FileXML;

public class TrasferimentoCreditoGenerator extends DonorGenerator{
    public TrasferimentoCreditoGenerator(String userID) throws Exception {
        super(4,10,userID); //tipoEvento,tipoFase   
    }
    public FileXML[] creaTrasfCredito(String destinatario,String[] richieste) throws Exception {
        log.info("INIZIO PROCESSO "+" Creazione file XML di TRASFERIMENTO CREDITO (DONOR) Canale Alternativo");
        FileXML[] file=null;
        try{
            Vector fileTIMG =this.genera("TIMG",destinatario, richieste);//genera file TIMG
            Vector fileTIMT = this.genera("TIMT",destinatario, richieste); //genera file TIMT
            //copio tutti i file generati in un oggetto da passare poi all'applicazione chiamante
            file = new FileXML[fileTIMG.size()+fileTIMT.size()];
            for(int i=0; i<fileTIMG.size(); i++){
                file[i]=(FileXML)fileTIMG.elementAt(i);
            }
            int h=0;
            // The second loop starts where the first stopped. With 3 TIMG files and 1 TIMT file,
            // the TIMT file lands at index 3.
            for(int j=fileTIMG.size(); j<file.length; j++){
                file[j]=(FileXML)fileTIMT.elementAt(h);
                h++;
            }
            log.info("PROCESSO TERMINATO CORRETTAMENTE ");
                    
            return file;
            }catch(Exception e){
                log.error(e,"PROCESSO TERMINATO CON ECCEZIONI ");
                throw new Exception("Operazione nel Database non riuscita");
            }
    }
}
