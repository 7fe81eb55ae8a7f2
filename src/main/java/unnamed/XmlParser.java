/*
 * Parses an XML byte buffer with a SAX reader and keeps the handler's RecognitionResult. parse
 * selects the XmlPull SAX driver, feeds the bytes through a handler from createHandler and stores
 * its result. A SAXException leaves result unchanged and puts its message in error, while an
 * IOException propagates to the caller.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class XmlParser {

    public String error = "";

    public interface ParseHandler extends ContentHandler {

        RecognitionResult getResult();

        DrmManager getRoot();
    }

    public final byte[] data;

    public RecognitionResult result;

    public XmlParser(byte[] data) {
        if (data == null) {
            throw new IllegalArgumentException("Buffer cannot be null");
        }
        this.data = data;
    }

    /**
     * Starts the handler with an empty element stack, element list and attribute map and a numeric
     * value of 0; subclasses can override this to supply another handler.
     */
    public ParseHandler createHandler() {
        XmlResultHandler handler = new XmlResultHandler();
        handler.elementStack = new Stack<>();
        handler.currentElement = null;
        handler.currentName = null;
        handler.currentText = null;
        handler.currentValue = null;
        handler.numericValue = 0;
        handler.elements = new ArrayList<>();
        handler.attributes = new HashMap<>();
        return handler;
    }

    public final void parse() throws IOException {
        try {
            // This is a process-wide system property, so it also decides the driver for any later
            // XMLReaderFactory call elsewhere in the process.
            System.setProperty("org.xml.sax.driver", "org.xmlpull.v1.sax2.Driver");
            InputSource input = new InputSource(new ByteArrayInputStream(data));
            XMLReader reader = XMLReaderFactory.createXMLReader();
            ParseHandler handler = createHandler();
            reader.setContentHandler(handler);
            reader.parse(input);
            result = handler.getResult();
            handler.getRoot();
        } catch (SAXException ex) {
            error = ex.getMessage();
        }
    }
}
