/*
 * Builds the donor-side XML files for sblocco credito anomalo. The superclass generator is set up
 * with event 5 and phase 11, then run twice on the same recipient and requests: once for "TIMG"
 * and once for "TIMT". Both lists are merged into one array.
 */
package mnp.xml.senders.ui;

import java.util.Vector;

import mnp.xml.parser.FileXML;

public class SbloccoCreditoAnomaloGenerator extends DonorGenerator {

    public SbloccoCreditoAnomaloGenerator(String userID) throws Exception {
        super(5,11,userID); //tipoEvento,tipoFase     
    }
    public FileXML[] creaSbloccoCredito(String destinatario,String[] richieste) throws Exception {
        log.info("INIZIO PROCESSO "+" Creazione file XML di SBLOCCO CREDITO ANOMALO (DONOR) Canale Alternativo");
        FileXML[] file=null;
        try{
            // TIMG is generated first and fills the front of the result. If it throws, TIMT is
            // never generated.
            Vector fileTIMG =this.genera("TIMG",destinatario, richieste);//genera file TIMG
            Vector fileTIMT = this.genera("TIMT",destinatario, richieste); //genera file TIMT
            //copio tutti i file generati in un oggetto da passare poi all'applicazione chiamante
            file = new FileXML[fileTIMG.size()+fileTIMT.size()];
            for(int i=0; i<fileTIMG.size(); i++){
                file[i]=(FileXML)fileTIMG.elementAt(i);
            }
            int h=0;
            // TIMT files follow the TIMG ones. With 2 TIMG and 3 TIMT files, j runs 2 to 4 while h
            // runs 0 to 2.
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
