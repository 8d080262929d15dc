/*
 * Validates an XML string against a W3C XML Schema file chosen at construction and converts the
 * resulting DOM tree into a FileXML result. init configures a validating, namespace-aware builder.
 * getFileXML stores the input, calls parse under a lock shared by all instances, then walks the
 * root's children to fill a FileName and either an array of RichiestaXMLAOM records or a single
 * Acknowledge. The helpers getValue, getINValue and getMultyINValue flatten element content into
 * strings or lists. The overridden SAX handlers turn every warning or error into a thrown
 * exception, so parse reports it as text.
 */
package mnp.xml.parser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import mnp.objects.Acknowledge;
import mnp.objects.FileName;
import mnp.objects.RichiestaXMLAOM;
import mnp.objects.TipoFile;
import mnp.utility.DateUtils;
import mnp.utility.Resources;
import mnp.utility.functions;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 *
 *  <p> Classe atta al parsing degli oggetti XML in ingresso
 *
*/

public class XMLParser extends DefaultHandler {
    /**
     * Tree produced by the latest parse call; getFileXML reads it right after the locked parse,
     * and each call replaces it.
     */
    private Document document;
    private DocumentBuilderFactory factory;
    private DocumentBuilder builder;

    private static final String JAXP_SCHEMA_LANGUAGE = "http://java.sun.com/xml/jaxp/properties/schemaLanguage";
	private static final String W3C_XML_SCHEMA = "http://www.w3.org/2001/XMLSchema";
    /**
     * Path of the schema file, set by init from Resources according to the _gui flag.
     */
    private String schemaSource;
    private static final String JAXP_SCHEMA_SOURCE = "http://java.sun.com/xml/jaxp/properties/schemaSource";


    /**
     * Input text as received and, when requested, after functions.xmlString; parse reads it from
     * this field rather than from a parameter.
     */
    private String _fileXMLString;
    /**
     * Request elements of the current file, replaced by findSubNode on each LISTA_MNP_RECORD
     * parse.
     */
    private Vector requests = new Vector();

    /**
     * Result object built afresh by every getFileXML call and returned to the caller.
     */
    private FileXML fileXML;

    // implements a mutual exclusion lock around the XML file parsing
    private static Boolean parseSemaphore = new Boolean(true);

    /**
     * Local aliases of the DOM node-type codes; the tree walkers compare getNodeType() results
     * against these.
     */
    private static final int ELEMENT_TYPE = Node.ELEMENT_NODE;
	private static final int ATTR_TYPE = Node.ATTRIBUTE_NODE;
	private static final int TEXT_TYPE = Node.TEXT_NODE;
	private static final int CDATA_TYPE = Node.CDATA_SECTION_NODE;
	private static final int ENTITYREF_TYPE = Node.ENTITY_REFERENCE_NODE;
	private static final int ENTITY_TYPE = Node.ENTITY_NODE;
	private static final int PROCINSTR_TYPE = Node.PROCESSING_INSTRUCTION_NODE;
	private static final int COMMENT_TYPE = Node.COMMENT_NODE;
	private static final int DOCUMENT_TYPE = Node.DOCUMENT_NODE;
	private static final int DOCTYPE_TYPE = Node.DOCUMENT_TYPE_NODE;
    private static final int DOCFRAG_TYPE = Node.DOCUMENT_FRAGMENT_NODE;
	private static final int NOTATION_TYPE = Node.NOTATION_NODE;

    /**
     * A _gui of 0 selects the standard schema path and any other value the GUI schema path.
     * Validation plus the schema-language attribute makes the builder check each document against
     * that XSD file rather than a DTD.
     */
    public void init(int _gui){
        if(_gui==0)schemaSource=Resources.getxsd_path();
        else schemaSource=Resources.getxsd_gui_path();
        
  	    factory = DocumentBuilderFactory.newInstance();
		factory.setValidating(true);
		factory.setNamespaceAware(true);

		// blocks resolution of external entities in incoming documents
		try {
		    // Disabling both entity features stops the parser from loading external content named
		    // in a document. If the factory rejects a feature, the trace is printed and setup
		    // continues with the remaining settings.
		    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch(ParserConfigurationException pce) {
		    pce.printStackTrace();
		}

		try {
		    factory.setAttribute(JAXP_SCHEMA_LANGUAGE, W3C_XML_SCHEMA);
		    factory.setAttribute(JAXP_SCHEMA_SOURCE, new File(schemaSource));
				
		    // If building the parser fails, the exception is printed and builder stays null.
		    builder = factory.newDocumentBuilder();

        } catch(ParserConfigurationException pce) {
            pce.printStackTrace();
		} 
    }

    /**
     * Equivalent to XMLParser(0), validating against the standard schema.
     */
    public XMLParser() throws Exception {
        init(0);     
    }

    public XMLParser(int _gui) throws Exception {
        init(_gui);
    }
    
    
    
    /** 
     * Istanzia il documento (metodi ausiliari)
     */
    private final String parse() throws Exception {
        InputStream i = null;
		try {
		    builder.setErrorHandler(this);
            // The string reaches the parser as characters, so no platform charset is applied.
		    document = builder.parse(new InputSource(new StringReader(_fileXMLString)));
            return "OK";
		} catch(SAXParseException spe) {
		    // When the parse exception wraps another exception, the wrapped one's text is reported
		    // instead, so a failure raised inside a callback surfaces with its own message.
		    Exception x = spe;
            if(spe.getException() != null)
                x = spe.getException();
            return x.toString();
        } catch(SAXException sxe) {
		    Exception x = sxe;
            if(sxe.getException() != null)
                x = sxe.getException();
            return sxe.toString();
        } catch(IOException ioe) {
            // I/O problems are reduced to the fixed text "IO ERROR", which the caller treats like
            // any other non-OK message.
            ioe.printStackTrace();
            return "IO ERROR";
		} finally {
		    try {
    			if (i!=null)
    			  i.close();
		    }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    
    
    /**
     * Same as the three-argument form with character substitution enabled.
     */
    public FileXML getFileXML(String fileXMLString ,String nomeFileXML) throws Exception {
	    
		return getFileXML(fileXMLString,nomeFileXML,true);
    }
    
    /**
     * Returns a FileXML whose validity message takes one of three forms. It is "OK" when the text
     * passed validation, the parser error text when it did not, or the text of any exception
     * thrown while extracting fields. Only LISTA_MNP_RECORD and ACKNOWLEDGE roots are understood.
     */
    public FileXML getFileXML(String fileXMLString ,String nomeFileXML,boolean sostituisciChars){
        this._fileXMLString = fileXMLString;
        
		try {
            System.out.println("fileXMLString ["+fileXMLString+"]");
            System.out.println("fileXMLString ["+nomeFileXML+"]");
            System.out.println("fileXMLString ["+sostituisciChars+"]");
        
    	    fileXML = new FileXML();
    	    
    	    // When sostituisciChars is true, the text passes through functions.xmlString before
    	    // parsing, and the transformed text is what gets validated.
    	    if (sostituisciChars) _fileXMLString = functions.xmlString(_fileXMLString);
    	    
    	    String validityMsg = null;
			
    		// parseSemaphore is static, so parse calls from every XMLParser instance run one at a
    		// time.
    		synchronized(parseSemaphore) {
   				validityMsg = parse();
    		}

    		fileXML.setValidityMsg(validityMsg);
			
    		// Extraction runs only when parse returned OK.
    		if(validityMsg.equalsIgnoreCase("OK")) {

    			NodeList docChild = document.getChildNodes();
    			Node firstNode = null;
                // Picks the root among the document's children: the last one named
                // LISTA_MNP_RECORD or ACKNOWLEDGE, ignoring case. If none matches, firstNode stays
                // null and the next call throws, which the catch at the end turns into the
                // validity message.
                for (int i=0;i<docChild.getLength();i++) {
    				if (	docChild.item(i).getNodeName().equalsIgnoreCase("LISTA_MNP_RECORD") ||
    						docChild.item(i).getNodeName().equalsIgnoreCase("ACKNOWLEDGE")
						) {
    					firstNode = docChild.item(i);
    				}
    			}

    			NodeList childList = firstNode.getChildNodes();
    			int k=0;
    			// Scans the root's children from index 0 until one is named FILENAME, ignoring
    			// case.
    			Node fileNameNode = childList.item(k);
    			while (	!fileNameNode.getNodeName().equalsIgnoreCase("FILENAME") &&
    					k<childList.getLength()) {
    				k++;
    				fileNameNode = childList.item(k);
    			}

    			//setting della fileName
    			FileName fileName = setFileNameElements(fileNameNode);
    		    //nomeFileXML
    			fileName.setNomeFile(nomeFileXML);
    	    
    			//inserita fileName nel fileXML 
    			fileXML.setFileName(fileName);

    			// Finds the first child whose name is one of the eleven request types. If none
    			// matches, the loop stops on the last child (index length minus 1), and that child
    			// is used.
    			int j=0;
    			Node requestNode = childList.item(j);
    			while (	!requestNode.getNodeName().equalsIgnoreCase("ATTIVAZIONE") &&
    					!requestNode.getNodeName().equalsIgnoreCase("PROGETTOADHOC") &&
    					!requestNode.getNodeName().equalsIgnoreCase("CESSAZIONE") &&
    					!requestNode.getNodeName().equalsIgnoreCase("ANNULLAMENTO") &&
    					!requestNode.getNodeName().equalsIgnoreCase("PRESAINCARICO") &&
    					!requestNode.getNodeName().equalsIgnoreCase("VALIDAZIONE") &&
    					!requestNode.getNodeName().equalsIgnoreCase("PORTING") &&
    					!requestNode.getNodeName().equalsIgnoreCase("ESPLETAMENTO") &&
                        !requestNode.getNodeName().equalsIgnoreCase("TRASFERIMENTOCREDITO") &&
                        !requestNode.getNodeName().equalsIgnoreCase("SBLOCCOCREDITOANOMALO") &&
                        !requestNode.getNodeName().equalsIgnoreCase("SBLOCCOIMPORTO")  &&					
                        j<childList.getLength()-1) {
    				j++;
    				requestNode = childList.item(j);
    			}

    			// For a list file, the request name maps to the TipoFile constant of the same
    			// name; a name outside the eleven leaves the type unset.
    			if (	firstNode.getNodeName().equalsIgnoreCase("LISTA_MNP_RECORD")) {
    				String tipo_file = requestNode.getNodeName();
    				if(tipo_file.equalsIgnoreCase("ATTIVAZIONE"))
    					fileXML.setTipo_file(TipoFile.ATTIVAZIONE);
    				else if(tipo_file.equalsIgnoreCase("PROGETTOADHOC"))
                        fileXML.setTipo_file(TipoFile.PROGETTOADHOC);
    				else if(tipo_file.equalsIgnoreCase("CESSAZIONE"))
    					fileXML.setTipo_file(TipoFile.CESSAZIONE);
    				else if(tipo_file.equalsIgnoreCase("PRESAINCARICO"))
    					fileXML.setTipo_file(TipoFile.PRESAINCARICO);
    				else if(tipo_file.equalsIgnoreCase("VALIDAZIONE"))
    					fileXML.setTipo_file(TipoFile.VALIDAZIONE);
    				else if(tipo_file.equalsIgnoreCase("PORTING"))
    					fileXML.setTipo_file(TipoFile.PORTING);
    				else if(tipo_file.equalsIgnoreCase("ESPLETAMENTO"))
    					fileXML.setTipo_file(TipoFile.ESPLETAMENTO);
    				else if(tipo_file.equalsIgnoreCase("ANNULLAMENTO"))
    					fileXML.setTipo_file(TipoFile.ANNULLAMENTO);
    				else if(tipo_file.equalsIgnoreCase("TRASFERIMENTOCREDITO"))
                        fileXML.setTipo_file(TipoFile.TRASFERIMENTOCREDITO);
                    else if(tipo_file.equalsIgnoreCase("SBLOCCOCREDITOANOMALO"))
                        fileXML.setTipo_file(TipoFile.SBLOCCOCREDITOANOMALO);
                    else if(tipo_file.equalsIgnoreCase("SBLOCCOIMPORTO"))
                        fileXML.setTipo_file(TipoFile.SBLOCCOIMPORTO);

    				//setting della richiesta
    				requests = findSubNode(requestNode.getNodeName(), firstNode);
						
    				// findSubNode has gathered every direct child element whose name exactly
    				// matches requestNode's name, case included. For example, FILENAME followed by
    				// two ATTIVAZIONE elements yields two records, kept in document order.
    				RichiestaXMLAOM [] listRec = new RichiestaXMLAOM [requests.size()];

    				for (int i=0;i<requests.size();i++) {
    					RichiestaXMLAOM listaMNPRecord = setListaMNPRecordElements((Node)requests.elementAt(i));
    					listRec[i] = listaMNPRecord;	
    				}

    				//inserita Lista nel fileXML 	
    				fileXML.setOggettoRichiestaSeq(listRec);

    			}else {
                    // Any root reaching this branch is ACKNOWLEDGE, since only those two names are
                    // ever selected.
                    fileXML.setTipo_file(TipoFile.ACK);
                    
                   Acknowledge acknowledge = new Acknowledge();
                    
                    // content collects the flattened markup of every root child, FILENAME
                    // included, and becomes the acknowledge's XML content.
                    String content ="";
        			for (int i=0;i<childList.getLength();i++) {
        				content+=getValue(childList.item(i));
        		
						// Names match ignoring case; if a field repeats, the last occurrence wins.
						if (childList.item(i).getNodeName().equalsIgnoreCase("tipo_messaggio")) {
							acknowledge.setTipo_messaggio(getINValue(childList.item(i)));
						} 
 
						if (childList.item(i).getNodeName().equalsIgnoreCase("risultato")) {
							acknowledge.setRisultato(getINValue(childList.item(i)));
						} 
						if (childList.item(i).getNodeName().equalsIgnoreCase("errmsg")){
							acknowledge.setErrmsg(getINValue(childList.item(i)));
						} 
        								
        			}
        			
        			acknowledge.setXMLContent(content);
        	    
        			// The single acknowledge is wrapped in a one-element array so both file types
        			// expose a request sequence.
        			Acknowledge [] oggettoRichiestaAck = new Acknowledge [1];
        			
        			oggettoRichiestaAck[0]=acknowledge;

        			//inserito Acknowledge nel fileXML 	
        			fileXML.setOggettoRichiestaSeq(oggettoRichiestaAck);
                }
                
    	    
    		} else { 
    			// XML non valido
    			System.out.println("[XMLParser:301] XML non valido. Validity Msg ["+validityMsg+"]");
    			// Invalid input yields no file name and no requests, only the validity message.
    			fileXML.setFileName(null);
    			fileXML.setOggettoRichiestaSeq(null);
    		}
		} catch (Exception e) {
    		  e.printStackTrace();
          // Any exception during extraction replaces the "OK" message with its own text, while
          // fields already set on fileXML stay in place.
          fileXML.setValidityMsg(e.toString());
		}

		return fileXML;
    }


    /**
     * Returns, in document order, the direct element children of node whose name equals name
     * exactly, ignoring deeper descendants. An element with no children gives an empty vector. A
     * non-element node ends the process with exit status 22.
     */
    private Vector findSubNode(String name, Node node) throws Exception {
		
		if(node.getNodeType() != ELEMENT_TYPE) {
			System.err.println("Error: Search node not of element type");
			System.exit(22);
		}
		
		Vector nodes = new Vector();
		
		if(node.hasChildNodes()) {
			
			NodeList list= node.getChildNodes();
			for(int i = 0; i < list.getLength(); i++) {
			    Node subnode = list.item(i);
			    if(subnode.getNodeType() == ELEMENT_TYPE &&
				subnode.getNodeName().equals(name)) {
					nodes.addElement(subnode);
			    }
			}
		}
		return nodes;
    }	



    /**
     * Rebuilds the node as markup: an element becomes its start tag, the recursive values of its
     * children and its end tag, without attributes. Text and CDATA are copied with every < and >
     * turned into a space, and other node types contribute nothing. For example, an element a
     * holding the text 1<2 becomes <a>1 2</a>.
     */
    private String getValue(Node node) throws Exception {
		StringBuffer result = new StringBuffer();
		NodeList list = null;
		if (node.getNodeType() == ELEMENT_TYPE){
			result.append("<"+node.getNodeName()+">");
			list = node.getChildNodes();
			for(int i = 0; i < list.getLength(); i++) {
				Node subnode = list.item(i);
				result.append(getValue(subnode) );
			}
			result.append("</"+node.getNodeName()+">");
		}	else if (node.getNodeType() == CDATA_TYPE || node.getNodeType() == TEXT_TYPE) {
			String testo = node.getNodeValue().replace('<',' ').replace('>',' ');
			result.append(testo);
		}
		return result.toString();
    }



	/**
	 * Fills a FileName from the direct children of the FILENAME element, matching names ignoring
	 * case. Unknown children are skipped, and repeated ones overwrite earlier values.
	 */
	private FileName setFileNameElements(Node node) throws Exception {
						
		NodeList fileNameChild = node.getChildNodes();
		
		FileName fileName = new FileName();

		// Keeps the flattened markup of the whole FILENAME element alongside the single fields.
		String nodeContent = getValue(node);
		
		fileName.setContent(nodeContent);

		for(int i=0;i<fileNameChild.getLength();i++) {

			Node child = fileNameChild.item(i);
			String nodeName = child.getNodeName();

			if (nodeName.equalsIgnoreCase("mittente")) {
				fileName.setMittente(getINValue(child));
			} else if (nodeName.equalsIgnoreCase("data")) {
			    fileName.setData(getINValue(child));
			} else if (nodeName.equalsIgnoreCase("ora")) {
				fileName.setOra(getINValue(child));
			} else if (nodeName.equalsIgnoreCase("destinatario")) {
				fileName.setDestinatario(getINValue(child));
			} else if (nodeName.equalsIgnoreCase("id_file")) {
				fileName.setId_file(getINValue(child));
			}
		}
        
		// data_eff records when this parse took place, not a value from the file.
		fileName.setData_eff(DateUtils.toStringStandard(new Date()));
		
		return fileName;
	}	
	

	/**
	 * Builds one record from a request element: its flattened markup plus one setter per
	 * recognized direct child, with names compared ignoring case. Every field is a concatenated
	 * string except codice_motivo_rifiuto, which may hold several codes and is read as a list.
	 */
	private RichiestaXMLAOM setListaMNPRecordElements(Node node) throws Exception {

		NodeList reqChild = node.getChildNodes();
		RichiestaXMLAOM listaMNPRecord = new RichiestaXMLAOM();

		String nodeContent = getValue(node);
		
		listaMNPRecord.setXMLContent(nodeContent);

		for (int i=0;i<reqChild.getLength();i++) {
			Node child = reqChild.item(i);
			String nodeName = child.getNodeName();

			if (nodeName.equalsIgnoreCase("tipo_messaggio")) {
				listaMNPRecord.setTipo_messaggio(getINValue(child));
			} else if (nodeName.equalsIgnoreCase("codice_operatore_recipient")) {
				listaMNPRecord.setCodice_operatore_recipient(getINValue(child));
			} else if (nodeName.equalsIgnoreCase("codice_operatore_donating")) {
				listaMNPRecord.setCodice_operatore_donating(getINValue(child));
			} else if (nodeName.equalsIgnoreCase("codice_richiesta_recipient")) {
				listaMNPRecord.setCodice_richiesta_recipient(getINValue(child));
			} else if (nodeName.equalsIgnoreCase("msisdn")) {
				listaMNPRecord.setMsisdn(getINValue(child));
			} else if (nodeName.equalsIgnoreCase("addizionale_1")) {
				listaMNPRecord.setAddizionale_1(getINValue(child));
			} else if (nodeName.equalsIgnoreCase("addizionale_2")) {
				listaMNPRecord.setAddizionale_2(getINValue(child));
			} else if (nodeName.equalsIgnoreCase("codice_fiscale_partita_iva")) {
				listaMNPRecord.setCodice_fiscale_partita_iva(getINValue(child));
			} else if (nodeName.equalsIgnoreCase("codice_pre_post_pagato")) {
				listaMNPRecord.setCodice_pre_post_pagato(getINValue(child));
			} else if (nodeName.equalsIgnoreCase("codice_analogico_digitale")) {
				listaMNPRecord.setCodice_analogico_digitale(getINValue(child));
			} else if (nodeName.equalsIgnoreCase("data_cut_over")) {
				listaMNPRecord.setData_cut_over(getINValue(child));
			} else if (nodeName.equalsIgnoreCase("nome_cliente")) {
				listaMNPRecord.setNome_cliente(getINValue(child));
			} else if (nodeName.equalsIgnoreCase("cognome_cliente")) {
				listaMNPRecord.setCognome_cliente(getINValue(child));
			} else if (nodeName.equalsIgnoreCase("ragione_sociale")) {
				listaMNPRecord.setRagione_sociale(getINValue(child));
			} else if (nodeName.equalsIgnoreCase("tipo_documento")) {
				listaMNPRecord.setTipo_documento(getINValue(child));
			} else if (nodeName.equalsIgnoreCase("numero_documento")) {
				listaMNPRecord.setNumero_documento(getINValue(child));
			} else if (nodeName.equalsIgnoreCase("imsi")) {
				listaMNPRecord.setImsi(getINValue(child));
			} else if (nodeName.equalsIgnoreCase("stato_richiesta_notifica")) {
				listaMNPRecord.setStato_richiesta_notifica(getINValue(child));
			} else if (nodeName.equalsIgnoreCase("codice_motivo_rifiuto")) {
				listaMNPRecord.setCodice_motivo_rifiuto(getMultyINValue(child));
			} else if (nodeName.equalsIgnoreCase("ora_cut_over")) {
				listaMNPRecord.setOra_cut_over(getINValue(child));
			} else if (nodeName.equalsIgnoreCase("codice_operatore")) {
				listaMNPRecord.setCodice_operatore(getINValue(child));
			} else if (nodeName.equalsIgnoreCase("iccid_serial_number")) {
			    listaMNPRecord.setIccd_serialnumber(getINValue(child));
			} else if (nodeName.equalsIgnoreCase("codice_gruppo")) {
                listaMNPRecord.setCodice_gruppo(getINValue(child));    
			} else if (nodeName.equalsIgnoreCase("flag_trasferimento_credito")) {
                listaMNPRecord.setFlagTc(getINValue(child));    
            } else if (nodeName.equalsIgnoreCase("data_notifica_credito")) {
                listaMNPRecord.setDataNotificaCredito(getINValue(child));    
            } else if (nodeName.equalsIgnoreCase("ora_notifica_credito")) {
                listaMNPRecord.setOraNotificaCredito(getINValue(child));    
            } else if (nodeName.equalsIgnoreCase("importo_credito_residuo")) {
                listaMNPRecord.setImportoCreditoResiduo(getINValue(child));    
            } else if (nodeName.equalsIgnoreCase("flag_verifica_credito_anomalo")) {
                listaMNPRecord.setFlagVerificaCreditoAnomalo(getINValue(child));    
            } else if (nodeName.equalsIgnoreCase("codice_operatore_virtuale_recipient")) {
                listaMNPRecord.setCodiceOperatoreVirtualeRecipient(getINValue(child));    
            } else if (nodeName.equalsIgnoreCase("codice_operatore_virtuale_donating")) {
                listaMNPRecord.setCodiceOperatoreVirtualeDonating(getINValue(child));    
            }
			else if (nodeName.equalsIgnoreCase("ROUTING_NUMBER")) {
				listaMNPRecord.setRoutingNumber(getINValue(child));
			}
			else if (nodeName.equalsIgnoreCase("PREVALIDAZIONE")) {
				listaMNPRecord.setPrevalidazione(getINValue(child));
			}
			else if (nodeName.equalsIgnoreCase("FURTO")) {
				listaMNPRecord.setFurto(getINValue(child));
			}
			}
		return listaMNPRecord;
	}	

	/**
	 * Concatenates the text and CDATA of the node and all its descendants depth-first, with < and
	 * > replaced by spaces and whitespace kept; an element with no children gives "". For example,
	 * an msisdn holding 39 followed by a child element holding 12 gives "3912". Comments and other
	 * node types are ignored.
	 */
	private String getINValue(Node node) throws Exception {

		StringBuffer result = new StringBuffer();

		if (!node.hasChildNodes()) return "";
		
		NodeList list = node.getChildNodes();			
		
		for(int i = 0; i < list.getLength(); i++) {		    
		    Node subnode = list.item(i);
		    if (subnode.getNodeType() == Node.TEXT_NODE){
				// prendo testo
				String testo = subnode.getNodeValue().replace('<',' ').replace('>',' ');
				result.append(testo);
		    }
		    else if (subnode.getNodeType() == Node.CDATA_SECTION_NODE) {
		    	//prendo CData
		    	String testo = subnode.getNodeValue().replace('<',' ').replace('>',' ');
				result.append(testo);
		    }
		    else if (subnode.getNodeType() == Node.ELEMENT_NODE){
		    	// chiamata ricorsiva del tag
		    	result.append(getINValue(subnode));
					
		    }
		}
		
		return result.toString();
    }

    /**
     * Works like getINValue but returns each text piece as a separate list entry. Text nodes are
     * trimmed and dropped when blank, so indentation between child elements adds nothing. CDATA is
     * kept untrimmed unless it is exactly empty. For example, two child elements holding A1 and "
     * B2 " give [A1, B2].
     */
    private ArrayList getMultyINValue(Node node) throws Exception {
	      
            ArrayList result = new ArrayList();

	    if (!node.hasChildNodes()) return result;
		
            NodeList list = node.getChildNodes();			
           
	    for(int i = 0; i < list.getLength(); i++) {		    
	    	Node subnode = list.item(i);
	    	if (subnode.getNodeType() == Node.TEXT_NODE){
				// prendo testo
	    	  
			String testo = subnode.getNodeValue().replace('<',' ').replace('>',' ').trim();
			if (!testo.equals("")) result.add(testo);
	    	}
	    	else if (subnode.getNodeType() == Node.CDATA_SECTION_NODE) {
	    		//prendo CData
	    		String testo = subnode.getNodeValue().replace('<',' ').replace('>',' ');
				if (!testo.equals("")) result.add(testo);
	    	}
	    	else if (subnode.getNodeType() == Node.ELEMENT_NODE){
	    		// chiamata ricorsiva del tag
	    		result.addAll(getMultyINValue(subnode));
                    
			}
	     }

	    return result;
	}

	/**
	 * Rethrowing makes any validation error abort builder.parse, so parse returns its message
	 * instead of "OK".
	 */
	@Override
	public void error(SAXParseException e) throws SAXParseException {
    	throw e;
    }

    @Override
    public void fatalError(SAXParseException ex) throws SAXParseException {
            throw ex;
    }

    /**
     * Warnings are rethrown as well, so even a schema warning makes the document count as invalid.
     */
    @Override
    public void warning(SAXParseException ex) throws SAXParseException {
	     throw ex;
    }
}
