/*
 * Generates the donor-side validazione XML files, using event 1 and phase 2 for the superclass.
 * The "TIMG" files and then the "TIMT" files for the same requests are placed into one returned
 * array in that order.
 */
package mnp.xml.senders.ui;

import java.util.Vector;

import mnp.xml.parser.FileXML;

public class ValidazioneGenerator extends DonorGenerator {
    public ValidazioneGenerator(String userID) throws Exception {
        super(1,2,userID); //tipoEvento,tipoFase
    }
    public FileXML[] creaValidazione(String destinatario,String[] richieste) throws Exception {
        log.info("INIZIO PROCESSO "+ " Creazione file XML di VALIDAZIONE (DONOR) Canale Alternativo");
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
            // TIMT files are appended after TIMG. For example, 2 TIMG and 2 TIMT files occupy
            // indexes 2 and 3.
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
