/*
 * Parses a result XML document by giving the base XmlParser a ResultXmlHandler that createHandler
 * sets up fresh.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Stack;

public final class ResultXmlParser extends XmlParser
{
    public ResultXmlParser(byte[] xml)
    {
        super(xml);
    }

    @Override
    public final XmlParser.ParseHandler createHandler()
    {
        // Each call gives a new handler with empty collections, zero confidence and wordId, and
        // null current fields, so no state carries over from an earlier parse.
        ResultXmlHandler handler = new ResultXmlHandler();
        handler.tokenStack = new Stack<>();
        handler.sentences = new ArrayList<>();
        handler.values = new HashMap<>();
        handler.alternativeType = null;
        handler.alternativeText = null;
        handler.currentSlot = null;
        handler.confidence = 0.0;
        handler.slotMap = new HashMap<>();
        handler.interpretations = new ArrayList<>();
        handler.currentInterpretation = null;
        handler.currentSlotName = null;
        handler.postItnSentence = null;
        handler.preItnSentence = null;
        handler.currentInterpretationText = null;
        handler.literalTimings = null;
        handler.alternativesByWord = new Hashtable<>();
        handler.wordId = 0;
        handler.currentKey = null;
        handler.currentValue = null;
        return handler;
    }
}
