/*
 * Produces the donor-side sblocco importo XML files. The superclass is configured with event 6 and
 * phase 12. genera runs for "TIMG" and then "TIMT" with the same recipient and requests, and the
 * two results are joined into a single array.
 */
package mnp.xml.senders.ui;

import java.util.Vector;

import mnp.xml.parser.FileXML;

public class SbloccoImportoGenerator extends DonorGenerator {

    public SbloccoImportoGenerator(String userID) throws Exception {
        super(6, 12, userID); //tipoEvento,tipoFase     
    }
    public FileXML[] creaSbloccoImporto(String destinatario,String[] richieste) throws Exception {
        log.info("INIZIO PROCESSO "+" Creazione file XML di SBLOCCO IMPORTO (DONOR) Canale Alternativo");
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
            // h indexes TIMT from 0 while j continues after the last TIMG slot. For example, 1
            // TIMG and 2 TIMT files fill slots 1 and 2.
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
