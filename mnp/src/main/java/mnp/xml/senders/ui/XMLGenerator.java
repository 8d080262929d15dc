/*
 * Picks and runs the generator for one batch of requests. The first character of tipoProcesso
 * selects a group ('D', 'R', 'P' or 'K'), and tipoFile selects the generator within that group.
 * The generator's array is returned unchanged. A fresh generator is built on each call and carries
 * the user ID stored at construction. Any combination with no matching case returns null.
 */
package mnp.xml.senders.ui;

import mnp.xml.parser.FileXML;

/**
 * classe incaricata di generare i file xml, in base al processo di mnp
 * e al tipo di file richiesto
 */
public class XMLGenerator {
    /**
     * User ID handed to every generator this class creates.
     */
    private String _userID;
    public XMLGenerator(String userID) {
        this._userID=userID;
    }
    
    /**
     * tipoProcesso must be non-empty, because null or "" makes charAt(0) throw before any
     * generator is built. Only its first character is tested, so any value starting with 'D' takes
     * the donor branch.
     */
    public FileXML[] getFiles(String[] elencoRichieste, int tipoFile,String tipoProcesso,String destinatario) throws Exception{ 
         //per quale destinatario il file xml
        FileXML[] elencoFile=null;
        try{
         //tramite tipoFile e tipoProcesso si individua il tipo di messaggio da generare
         //elencoRichieste contiene le richieste da mandare come file XML
         switch(tipoProcesso.charAt(0)){
             case 'D':
                switch(tipoFile){
                      // Codes 2, 10, 11 and 12 equal the phase numbers that ValidazioneGenerator,
                      // TrasferimentoCreditoGenerator, SbloccoCreditoAnomaloGenerator and
                      // SbloccoImportoGenerator pass to their superclass.
                      case 2: //validazione
                         //genera messaggio validazione
                        ValidazioneGenerator valGen = new ValidazioneGenerator(this._userID);
                        elencoFile=valGen.creaValidazione(destinatario,elencoRichieste);
                        break;
                      case 5: //presaincarico
                        PresaInCaricoGenerator picGen = new PresaInCaricoGenerator(this._userID);
                        elencoFile=picGen.creaPresaInCarico(destinatario,elencoRichieste);
                        break;
                      case 6:
                        EspletamentoDonorGenerator espGen = new EspletamentoDonorGenerator(this._userID);
                        elencoFile=espGen.creaEspletamento(destinatario,elencoRichieste);
                        break;
                      case 10: //trasferimento credito
                        TrasferimentoCreditoGenerator tcGen =new TrasferimentoCreditoGenerator(this._userID);
                        elencoFile=tcGen.creaTrasfCredito(destinatario,elencoRichieste);
                        break;
                      case 11: //sblocco credito anomalo
                        SbloccoCreditoAnomaloGenerator sbaGen =new SbloccoCreditoAnomaloGenerator(this._userID);
                        elencoFile=sbaGen.creaSbloccoCredito(destinatario,elencoRichieste);
                        break;
                      // As the last case of this inner switch, it needs no break.
                      case 12: //sblocco importo
                        SbloccoImportoGenerator siGen = new SbloccoImportoGenerator(this._userID); 
                        elencoFile=siGen.creaSbloccoImporto(destinatario,elencoRichieste);
                }
             // Ends the 'D' branch. A tipoFile with no match here leaves elencoFile null.
             break;
                case 'R':
                    switch(tipoFile){
                      case 1://attivazione
                          AttivazioneRecGenerator attGen = new AttivazioneRecGenerator(this._userID);
                          elencoFile=attGen.creaAttivazione(destinatario, elencoRichieste);
                      break;
                      case 3://porting
                          PortingRecGenerator porGen = new PortingRecGenerator(this._userID);
                          elencoFile=porGen.creaPorting(destinatario,elencoRichieste);
                      break;
                      case 4: //annullamento
                          AnnullamentoDonorGenerator annAOMGen = new AnnullamentoDonorGenerator(this._userID);
                          elencoFile = annAOMGen.creaAnnullamento(destinatario, elencoRichieste);
                      break;
                      case 9: //attivazione hoc
                          AttivazioneHocGenerator attHocGen =new AttivazioneHocGenerator(this._userID);
                          elencoFile=attHocGen.creaAttivazioneHoc(destinatario,elencoRichieste);
                      break;
                    }
                break;
             case 'P':
                    switch(tipoFile){
                        // Code 6 selects a different generator here than under 'D', so a tipoFile
                        // value only has meaning together with its process letter.
                        case 6: //espletamento
                          EspletamentoPortingGenerator espGen = new EspletamentoPortingGenerator(this._userID);
                          elencoFile=espGen.creaEspletamento(destinatario,elencoRichieste);  
                        break;
                    }
                    break;
             case 'K':
                    switch(tipoFile){
                      case 7://cessazione
                          CessazionePortingGenerator cesGen = new CessazionePortingGenerator(this._userID);
                          elencoFile=cesGen.creaCessazione(destinatario,elencoRichieste);
                    }
             break;
        }
        // This is null when the letter or tipoFile matched no case, so callers must check before
        // using it.
        return elencoFile;
        }catch(Exception e1){
            throw e1;
        }
     }
}
