package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for plain XML dictation results: each "sentence" element (attribute confidence)
 * gives a Sentence, each "word" element in it (attributes start, end, confidence) a Word whose
 * text is the element's text. XmlParser.createHandler sets the fields before parsing.
 */
public final class XmlResultHandler extends DefaultHandler implements XmlParser.ParseHandler {
    public Stack<String> elementStack;
    public Sentence currentElement;
    public String currentName;
    public String currentText;
    public String currentValue;
    public double numericValue;
    public ArrayList<Sentence> elements;
    public HashMap<String, String> attributes;

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes atts) {
        currentName = localName.length() > 0 ? localName : qName;
        elementStack.push(currentName);
        attributes.clear();
        for (int i = 0; i < atts.getLength(); i++) {
            attributes.put(atts.getLocalName(i).length() > 0 ? atts.getLocalName(i) : atts.getQName(i), atts.getValue(i));
        }
        currentText = "";
        if (currentName.equals("sentence")) {
            currentElement = new Sentence();
            currentElement.confidence = number("confidence");
        } else if (currentName.equals("word") && currentElement != null) {
            numericValue = number("confidence");
            currentElement.words.add(new Word("", null, (long) number("start"), (long) number("end"), numericValue));
        }
    }

    /** The attribute of the current element as a number, 0 when absent or not a number. */
    public final double number(String name) {
        try {
            return Double.parseDouble(attributes.get(name));
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public final void characters(char[] ch, int start, int length) {
        currentText = currentText + new String(ch, start, length);
    }

    @Override
    public final void endElement(String uri, String localName, String qName) {
        String name = elementStack.pop();
        currentValue = currentText.trim();
        if (name.equals("word") && currentElement != null && !currentElement.words.isEmpty()) {
            currentElement.getWord(currentElement.words.size() - 1).text = currentValue;
        } else if (name.equals("sentence") && currentElement != null) {
            elements.add(currentElement);
            currentElement = null;
        }
        currentText = "";
    }

    @Override
    public final RecognitionResult getResult() {
        return new RecognitionResult(elements, attributes);
    }

    /** Plain XML results carry no interpretation. */
    @Override
    public final DrmManager getRoot() {
        return null;
    }
}
