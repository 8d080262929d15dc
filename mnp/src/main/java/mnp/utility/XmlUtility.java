package mnp.utility;

import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * Static helpers only; the private constructor stops instantiation.
 */
public class XmlUtility {

	private XmlUtility() {
	}

	/**
	 * Generate an Xml string from <code>castorObj</code> castor object
	 * support object representation of an Xml document
	 * 
	 * @return the xml representation of <code>castorObj</code>
	 * @param castorObj
	 *            an object generate by castor schema compile
	 * @param validate
	 *            specify if use schema validation when generate the xml string
	 * @throws Exception
	 *             raised and error during marshalling is seen
	 */
	public static String getXmlStringFromCastorXmlObject(Object castorObj, boolean validate) throws Exception {
		String xml = null;
		// A null object is rejected before any writer or marshaller is created.
		if (castorObj == null) {
			throw new IllegalArgumentException("Object to marshaller is null");
		}

		StringWriter writer = new StringWriter();
		Marshaller marshaller = new Marshaller(writer);
		marshaller.setValidation(validate);
		marshaller.marshal(castorObj);
		writer.flush();
		// The writer is flushed before reading its content, so the returned string holds the whole
		// document.
		xml = writer.toString();
		writer.close();

		return xml;
	}

	/**
	 * Generate an Xml string from <code>castorObj</code> castor object
	 * support object representation of an Xml document, NO Xml validation and
	 * reading is done
	 * 
	 * @return the xml representation of <code>castorObj</code>
	 * @param castorObj
	 *            an object generate by castor schema compile
	 * @throws Exception
	 *             raised and error during marshalling is seen
	 */
	public static String getXmlStringFromCastorXmlObject(Object castorObj) throws Exception {
		return getXmlStringFromCastorXmlObject(castorObj, false);
	}

	/**
	 * Generate an castor Xml Object from an Xml string
	 * 
	 * @return an castor Xml Object representation of the Xml string
	 * @param className
	 *            the class of the object to read to
	 * @param xml
	 *            the xml string
	 * @param validate
	 *            specify if strict reading and validation
	 * @throws org.exolab.castor.xml.ValidationException
	 * @throws org.exolab.castor.xml.MarshalException
	 */
	public static Object getCastorXmlObjectFromXmlString(Class className, String xml, boolean validate)
			throws ValidationException, MarshalException {
		Object castorObj = null;
		// Null XML is rejected up front as IllegalArgumentException, not as a Castor exception.
		if (xml == null) {
			throw new IllegalArgumentException("Null Xml string");
		}

		StringReader reader = new StringReader(xml);
		Unmarshaller unmarshaller = new Unmarshaller(className);
		unmarshaller.setValidation(validate);
		// text values are kept as written, surrounding whitespace included
		unmarshaller.setWhitespacePreserve(true);
		castorObj = unmarshaller.unmarshal(reader);
		reader.close();

		return castorObj;
	}

	/**
	 * Generate an castor Xml Object from an Xml string, NO Xml validation and
	 * reading is done
	 * 
	 * @return an castor Xml Object representation of the Xml string
	 * @param className
	 *            the class of the object to read to
	 * @param xml
	 *            the xml string
	 * @throws Exception
	 */
	public static Object getCastorXmlObjectFromXmlString(Class className, String xml) throws Exception {
		return getCastorXmlObjectFromXmlString(className, xml, false);
	}

	/**
	 * Generate an castor Xml Object from a file passed by file name
	 * 
	 * @return an castor Xml Object representation of the file
	 * @param className
	 *            the class of the object to read to
	 * @param fileName
	 *            the name of the file to read the xml from
	 * @param validate
	 *            specify if strict reading and validation
	 * @throws Exception
	 */
	public static Object getCastorXmlObjectFromFileName(Class className, String fileName, boolean validate)
			throws Exception {
		Object castorObj = null;
		if (fileName == null) {
			throw new IllegalArgumentException("Null file name string");
		}

		// FileReader decodes with the platform default charset, so the file must be in that
		// encoding.
		FileReader frd = new FileReader(fileName);
		try {
			Unmarshaller unmarshaller = new Unmarshaller(className);
			unmarshaller.setValidation(validate);
			unmarshaller.setWhitespacePreserve(true);
			castorObj = unmarshaller.unmarshal(frd);
		} finally {
			frd.close();
		}

		return castorObj;

	}

	/**
	 * Generate an Xml string from object
	 * 
	 * @return the xml representation of <code>obj</code>
	 * @param obj
	 *            an object generate by jaxb schema compile
	 * @param clazz
	 *            the class used to build the JAXB context
	 * @throws JAXBException JAXBException
	 * @throws IOException IOException          
	 */
	public static String getXmlStringFromObject(Object obj, Class<?> clazz) throws JAXBException, IOException {

		if (obj == null) {
			throw new IllegalArgumentException("Object to marshaller is null");
		}

		StringWriter sw = new StringWriter();

		// A new JAXBContext is built on every call from clazz, which must know the type of obj.
		JAXBContext jaxbContext = JAXBContext.newInstance(clazz);
		javax.xml.bind.Marshaller jaxbMarshaller = jaxbContext.createMarshaller();

		// output pretty printed
		jaxbMarshaller.setProperty(javax.xml.bind.Marshaller.JAXB_FORMATTED_OUTPUT, true);

		jaxbMarshaller.marshal(obj, sw);
		String xml = sw.toString();
		sw.close();

		return xml;

	}

	/**
	 * Generate object from string
	 * 
	 * @param string
	 * @param clazz
	 * @return Object
	 * @throws JAXBException JAXBException 
	 */
	public static Object getObjectFromXmlString(String string, Class<?> clazz) throws JAXBException {

		// There is no null check. A null string fails at the StringReader with a
		// NullPointerException.
		JAXBContext jaxbContext = JAXBContext.newInstance(clazz);
		javax.xml.bind.Unmarshaller u = jaxbContext.createUnmarshaller();
		StringReader sr = new StringReader(string);

		// no DTD or external entities are resolved while reading
		XMLInputFactory xif = XMLInputFactory.newInstance();
		xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		XMLStreamReader xsr;
		try {
			xsr = xif.createXMLStreamReader(sr);
		} catch (XMLStreamException e) {
			// Stream setup errors are wrapped so callers handle only JAXBException.
			throw new JAXBException(e);
		}
		// Unmarshals through the configured stream reader, so the DTD and external entity settings
		// above apply. Passing the raw reader to u would not use them.
		Object s = u.unmarshal(xsr);

		return s;

	}

}
