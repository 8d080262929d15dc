/*
 * Test helpers that read a file from disk and join its lines with newlines. parseTest parses the
 * text through XMLParser and, only when the validity message equals "ok" ignoring case, prints the
 * file name fields and each request object. invioFileAttivazione sends the same kind of text
 * through XMLSender.sendXML with fixed arguments.
 */
package mnp.servlets.test;

import java.io.RandomAccessFile;

import mnp.objects.FileName;
import mnp.objects.OggettoRichiesta;
import mnp.xml.parser.FileXML;
import mnp.xml.parser.XMLParser;
import mnp.xml.senders.XMLSender;

/** Classe di esempio per usare l'XMLParser.
  * Carica un file da un path su hard disk
*/

public class testXMLParser {
/**
 * Static and shared by both helpers. parseTest also replaces XML on every call.
 */
static XMLParser xmlParser;
static FileXML XML;


 private void parseTest(String f){
		try{
			//Carica un file xml da disco
			RandomAccessFile file = new RandomAccessFile(f,"rw");
			String line="";
			String fileXMLString="";
			// readLine returns null at end of file, which ends the loop, so each line read gets a
			// trailing newline.
			while(line!=null)
			{
				line=file.readLine();
				if(line!=null)
					fileXMLString= fileXMLString+line+"\n";

			}
			file.close();
			//TESTA SE IL FILE E' VALIDO
			XML= xmlParser.getFileXML(fileXMLString, "nonnapapera");
			System.out.println("Validating message: " + XML.getValidityMsg());
			// Any other validity message prints FILE NON VALIDO instead of the fields.
			if(XML.getValidityMsg().equalsIgnoreCase("ok"))
			{
				//SOLO SE IL FILE E' VALIDO..FAI:
				FileName filename=XML.getFileName();
				System.out.println("FileName: \n"+filename.getContent());

				OggettoRichiesta[] req=XML.getOggettoRichiestaSeq() ;
				for(int i=0; i<req.length; i++){
					OggettoRichiesta obj= req[i];
					System.out.println("richiesta: \n"+obj.getXMLContent());
				}
				System.out.println("MITTENTE: "+filename.getMittente());
				System.out.println("DATA: "+filename.getData());
				System.out.println("ORA: "+filename.getOra());
				System.out.println("DESTINATARIO: "+filename.getDestinatario());
				System.out.println("ID_FILE: "+filename.getId_file());
			}
			else
			{
				System.out.println("FILE NON VALIDO!!!!!!!!");
			}
		} catch (Exception ioex){ioex.printStackTrace();  System.out.println("error");}
 }


 private void invioFileAttivazione(String f){
	 try{
			//Carica un file xml da disco
			RandomAccessFile file = new RandomAccessFile(f,"rw");
			String line="";
			String fileXMLString="";
			while(line!=null)
			{
				line=file.readLine();
				if(line!=null)
					fileXMLString= fileXMLString+line+"\n";
			}
			file.close();

			// Sends the text read from the file with fixed literal values for the remaining three
			// parameters.
			XMLSender.sendXML(fileXMLString, "1", "OPIV20020624120600TIMG02031", "TIMG");



	 } catch (Exception ioex){ioex.printStackTrace();}

 }
}
