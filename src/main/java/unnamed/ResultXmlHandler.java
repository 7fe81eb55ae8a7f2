/*
 * Parses recognition-result XML through SAX callbacks into sentences of timed words,
 * interpretations with named properties and slots, and audio statistics. startElement creates
 * Sentence, Word and Interpretation objects and pushes each element name onto tokenStack, renaming
 * typed input elements. characters asks currentState, which rescans that stack, where text
 * belongs, then appends it to the last word or to a value buffer. endElement pops, checks nesting,
 * and commits slots, word alternatives and finished interpretations. getResult and getRoot package
 * what was collected. The constructor sets nothing, so tokenStack, sentences, values, slotMap,
 * interpretations and alternativesByWord must be assigned before the first callback.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * RecognitionResult XML parser.
 */
public final class ResultXmlHandler extends DefaultHandler implements XmlParser.ParseHandler {
    /**
     * Names of open elements, outermost at index 0. Input elements are stored as input_postItn or
     * input_preItn, and an accepted word_alternative is pushed twice.
     */
    public Stack<String> tokenStack;
    /**
     * One entry per closed alternatives element. It is set to null, together with values, when an
     * end tag does not match the open element.
     */
    public ArrayList<Sentence> sentences;
    /**
     * Text of each direct child of NSS_Audio_Statistics, keyed by element name.
     */
    public HashMap<String, String> values;
    /**
     * Sentences being filled for the current alternatives element; all three are cleared when it
     * closes.
     */
    public Sentence literalTimings = null;
    public Sentence postItnSentence = null;
    public Sentence preItnSentence = null;
    /**
     * Confidence from the latest interpretation attribute. It is copied into every Sentence
     * created after it and reset to 0 when a slot or alternatives element closes.
     */
    public double confidence;
    /**
     * Maps a slot name to the sentences of every slot with that name. This handler only adds to
     * it, so entries build up across interpretations.
     */
    public HashMap<String, ArrayList<Sentence>> slotMap;
    public ArrayList<Interpretation> interpretations;
    /**
     * Interpretation under construction between its start and end tags. The alternatives, details
     * and fill handling dereference it, so those elements must sit inside an interpretation.
     */
    public Interpretation currentInterpretation;
    public Sentence currentSlot;

    /**
     * The word_alternative being read. wordId indexes the post-ITN sentence's words, and all three
     * fields are reset after each alternative is stored.
     */
    public int wordId;
    public String alternativeType;
    public String alternativeText;
    /**
     * Maps wordId to alternative type to texts in arrival order, held until the enclosing
     * alternatives element closes.
     */
    public Hashtable<Integer,Hashtable<String,List<String>>> alternativesByWord;

    /**
     * Element name and accumulated text of the current child of details, committed as a property
     * when it closes.
     */
    public String currentKey;
    public String currentValue;
    public String currentSlotName;
    /**
     * All text read inside fill elements, later split on spaces into words and bracketed slot
     * markers.
     */
    public String currentInterpretationText;

    /**
     * One piece of a word's space-separated text. Only the first piece holds the Word, so the list
     * index lines up with the word tokens of the fill text.
     */
    public final class WordAlternative {
        public Word word;
    }

    public ResultXmlHandler()
    {

    }

    /**
     * Walks tokenStack from the bottom, moving between numbered states on recognized names and
     * keeping the state on any other name. For example, [result, interpretation, alternatives,
     * input_postItn, word] goes 1, 3, 4, 5, 8 and returns 8, which characters treats as post-ITN
     * word text.
     */
    public final int currentState()
    {
        int ret = 0;

        for (int i = 0; i < tokenStack.size(); i++) {

            if (tokenStack.get(i).equals("result")) {
                ret = 1;
            }
            else if (ret == 1 && tokenStack.get(i).equals("NSS_Audio_Statistics")) {
                // Returns 2 only while a direct child of NSS_Audio_Statistics is on top, e.g.
                // [result, NSS_Audio_Statistics, InputAudioLength]. The element itself, or
                // anything deeper, stays in state 1.
                if (i == tokenStack.size() - 2) {
                    return 2;
                }
            }
            else if (ret == 1 && tokenStack.get(i).equals("interpretation")) {
                ret = 3;
            }
            else if (ret == 3 && tokenStack.get(i).equals("SWI_literalTimings")
                    || ret == 3 && tokenStack.get(i).equals("alternatives")) {
                ret = 4;
            }
            else if (ret == 3 && tokenStack.get(i).equals("SWI_meaning_fillers")) {
                ret = 16;
            }
            else if (ret == 16 && tokenStack.get(i).equals("slot")) {
                ret = 17;
            }
            else if ((ret == 4 && tokenStack.get(i).equals("word"))) {
                ret = 7;
            }
            else if ((ret == 4 || ret == 16) && (tokenStack.get(i).equals("input_postItn"))) {
                ret = 5;
            }
            else if (ret == 5 && tokenStack.get(i).equals("word")) {
                ret = 8;
            }
            else if(ret == 5 && tokenStack.get(i).equals("word_alternatives"))
            {
                ret = 22;
            }
            else if ((ret == 4 || ret == 16) && tokenStack.get(i).equals("input_preItn")) {
                ret = 6;
            }
            else if (ret == 6 && tokenStack.get(i).equals("word")) {
                ret = 9;
            }
            else if(ret == 17 && tokenStack.get(i).equals("word"))
            {
                ret = 18;
            }
            else if(ret == 3 && tokenStack.get(i).equals("SLOT_TYPE"))
            {
                ret = 19;
            }
            else if(ret == 3 && tokenStack.get(i).equals("details"))
            {
                ret = 20;
            }
            else if(ret == 20 && tokenStack.get(i).equals("fill"))
            {
                ret = 21;
            }

        }

        return ret;
    }

    @Override
    public final void endElement(String uri, String elementName, String qName) throws SAXException {

        Logger3.log(this, "Received endElement " + elementName);

        // input_postItn and input_preItn are mapped back to input so they compare equal to the
        // parser's element name.
        String popped = tokenStack.pop();
        if (popped.equals("input_postItn") || popped.equals("input_preItn")) {
            popped = "input";
        }

        // On a nesting mismatch both result collections are dropped and nothing else in this call
        // runs, so getResult then carries nulls.
        if (!popped.equals(elementName)) {

            sentences = null;
            values = null;
            return;
        }
        // When a slot closes, its sentence is appended under its name only if startElement saw a
        // non-empty name, so repeated names accumulate in one list.
        if (elementName.equals("slot"))
        {
            if (currentSlotName != null && currentSlot != null)
            {
                ArrayList<Sentence> values;
                if (!slotMap.containsKey(currentSlotName)) {
                    values = new ArrayList<>();
                    slotMap.put(currentSlotName, values);
                }
                else {
                    values = slotMap.get(currentSlotName);
                }

                values.add(currentSlot);
            }
            currentSlotName = null;
            currentSlot = null;
            confidence = 0.0d;
        }
        if(elementName.equals("interpretation"))
        {
            // With fill text, the sentence's words are expanded into one entry per space-separated
            // piece, and the fill tokens are then walked in step with those pieces.
            if(currentInterpretationText != null)
            {

                Sentence sentence = currentInterpretation.sentence;
                ArrayList<WordAlternative> words = new ArrayList<>();

                for(int i = 0; i < sentence.words.size(); i++)
                {
                    Word word2 = sentence.getWord(i);
                    String[] s = word2.toString().split(" ");
                    boolean first = true;
                    for(String s1 : s)
                    {
                        Word word1 = null;
                        if(first) word1 = word2;

                        WordAlternative alternative = new WordAlternative();
                        alternative.word = word1;
                        words.add(alternative);

                        first = false;
                    }
                }

                String currentSlotName = null;

                // Example: fill text [city] new york [/city] sets the slot name, walks new (index
                // 0, which holds its Word) and york (index 1), then at [/city] stores the city
                // slot sentences as a property named city.
                String[] tokens = currentInterpretationText.split(" ");
                int i = 0;
                for(String token : tokens)
                {
                    // A [/...] token also starts with [ and ends with ], so it must be excluded
                    // here to reach the closing branch.
                    if(token.startsWith("[") && token.endsWith("]") && !token.startsWith("[/"))
                    {
                        currentSlotName = token.substring(1, token.length()-1);
                    }
                    else if(token.startsWith("[/") && token.endsWith("]"))
                    {
                        // The slot's collected sentences become a RecognitionResult whose string
                        // form is the property value, recorded in both properties and propertyMap
                        // under the slot name.
                        ArrayList<Sentence> slot_sentences = slotMap.get(currentSlotName);
                        RecognitionResult interpretation_slot_result = new RecognitionResult(slot_sentences,null);
                        Sentence sentence1 = interpretation_slot_result.get(0);

                        Logger3 ref = new Logger3();

                        currentInterpretation.slots.add(ref);

                        interpretation_slot_result.get(0);

                        ResultProperty property = new ResultProperty(currentSlotName, interpretation_slot_result.toString());
                        currentInterpretation.properties.add(property);
                        currentInterpretation.propertyMap.put(currentSlotName, property);

                        currentSlotName = null;

                    }
                    else
                    {
                        // A * token adds no slot entry but still advances i, so it skips one word
                        // position.
                        if(!token.equals("*")) {

                            Word word = null;
                            if(i < words.size()) word = words.get(i).word;


                            if (word != null) {

                                Logger3 ref = new Logger3();

                                currentInterpretation.slots.add(ref);


                            }

                        }
                        i++;
                    }
                }

            }
            else
            {
                // Without fill text, each word of the sentence adds one slots entry.
                Sentence sentence = currentInterpretation.sentence;

                if(sentence != null)
                {
                    for (int i = 0; i < sentence.words.size(); i++)
                    {
                        Word word = sentence.getWord(i);
                        double wordConfidence = word.confidence;

                        Logger3 ref = new Logger3();

                        currentInterpretation.slots.add(ref);


                    }
                }
            }

            // An interpretation that never closed an alternatives element has no sentence and is
            // not kept.
            if(currentInterpretation.sentence != null) {
                interpretations.add(currentInterpretation);
            }
            currentInterpretation = null;
            currentInterpretationText = null;

        }
        // Buffered alternatives are applied to the post-ITN words by index. Homophone texts are
        // converted and added to homophones, and any other type goes through setAlternative; e.g.
        // {2: {homophone: [two]}} adds one homophone to word 2.
        if (elementName.equals("alternatives")) {
            // Apply the wordAlternatives to the particular words in the sentence

            if (alternativesByWord.size() != 0) {

                if (postItnSentence == null) {
                    throw new SAXException("There is no Post-ITN sentence in current context for word alternatives");
                }

                for (Map.Entry<Integer, Hashtable<String, List<String>>> wordEntry : alternativesByWord.entrySet()) {

                    Integer wordId = wordEntry.getKey();
                    Word word = postItnSentence.getWord(wordId.intValue());

                    Hashtable<String, List<String>> typeTable = wordEntry.getValue();
                    for (Map.Entry<String, List<String>> alternativeByType : typeTable.entrySet()) {

                        String thisAlternativeType = alternativeByType.getKey();
                        List<String> alternatives = alternativeByType.getValue();
                        for (String alternativeTextValue : alternatives) {
                            if (thisAlternativeType.equals("homophone")) {
                                word.homophones.add(word.toHomophone(alternativeTextValue));

                            }
                            else {
                                word.setAlternative(thisAlternativeType, alternativeTextValue);
                            }
                        }
                    }
                }
                // Cleanup the wordAlternatives state

                alternativesByWord.clear();
            }

            // Add the markedup sentence to the complete result
            Sentence sentence = postItnSentence;
            // Chooses post-ITN, then literal timings, then pre-ITN, so a result with only pre-ITN
            // input still yields its sentence; with none of them, null is added.
            if (sentence == null)
            {
                sentence = literalTimings;
                if (sentence == null)
                {
                    sentence = preItnSentence;
                }
            }
            currentInterpretation.sentence = sentence;
            sentences.add(sentence);


            // Reset so the next alternatives element starts with no sentences.
            literalTimings = null;
            if (postItnSentence != null) {
                postItnSentence = null;
            }
            preItnSentence = null;
            this.confidence = 0.0d;
        }

        // Runs after the pop, so state 20 here means the remaining stack still resolves to
        // details, e.g. [result, interpretation, details] after a child of details closes.
        // currentKey and currentValue then become a property.
        if(currentState() == 20)
        {
            ResultProperty property = new ResultProperty(currentKey, currentValue);
            currentInterpretation.properties.add(property);
            currentInterpretation.propertyMap.put(currentKey, property);
        }

        if(elementName.equals("word_alternative"))
        {
            // After the pop above, the second copy pushed by startElement is expected on top; the
            // reference comparison holds because that copy is this same string literal. A
            // word_alternative seen outside state 22 was pushed only once, so this check throws
            // for it.
            if(tokenStack.isEmpty() || tokenStack.peek() != "word_alternative")
            {
                throw new SAXException("End Element> The top of the stack does not contain the token word_alternative");
            }
            else if(alternativeText == null)
            {
                throw new SAXException("Did not get any character from word");
            }
            else {
                // Add the alternative to the map of alternatives
                Hashtable<String,List<String>> typeTable = alternativesByWord.get(wordId);
                if (typeTable == null) {
                    typeTable = new Hashtable<>();

                    // Just create one and store it for later use
                    alternativesByWord.put(wordId, typeTable);
                }

                List<String> alternatives = typeTable.get(alternativeType);
                if (alternatives == null) {
                    alternatives = new LinkedList<>();
                    typeTable.put(alternativeType, alternatives);
                }

                alternatives.add(alternativeText);
                // Reset so the next word_alternative cannot inherit this id, type or text.
                wordId = 0;
                alternativeType = null;
                alternativeText = null;
                // Removes the extra marker pushed at start, leaving the stack as it was before the
                // element opened.
                tokenStack.pop();
            }
        }
    }

    @Override
    public final void characters(char[] buffer, int start, int length) throws SAXException {

        // Each call appends to the stored text, as the parser may deliver it in several chunks.
        Logger3.log(this, "Received characters: " + new String(buffer, start, length));

        StringBuffer temp = new StringBuffer(length);
        temp.append(buffer, start, length);

        // State is computed with the current element already on top, so it reflects this text's
        // parent chain.
        int currentState = currentState();

        // Audio statistics replace rather than append, so a value split across chunks keeps only
        // its last chunk. InputAudioLength is also stored under IAL.
        if (currentState == 2) {
            String key = tokenStack.peek();
            if(key.equals("InputAudioLength"))
            {
                values.put("IAL", new String(temp));
            }
            values.put(key, new String(temp));
        }
        else if (currentState == 7) {
            appendWord(literalTimings, new String(temp));
        }
        else if (currentState == 8) {
            appendWord(postItnSentence, new String(temp));
        }
        else if (currentState == 9) {
            appendWord(preItnSentence, new String(temp));
        }
        else if (currentState == 18){
            if(currentSlot != null) {
                appendWord(currentSlot, new String(temp));
            }
        }
        else if(currentState == 19)
        {
            // SLOT_TYPE text is not kept
        }
        else if(currentState == 20)
        {
            // Concatenating the StringBuffer with + uses its contents, so chunks join in arrival
            // order.
            this.currentValue = this.currentValue == null ? new String(temp) : this.currentValue + temp;
        }
        else if(currentState == 21)
        {
            currentInterpretationText = currentInterpretationText == null ? new String(temp) : currentInterpretationText + temp;
            this.currentValue = this.currentValue == null ? new String(temp) : this.currentValue + temp;
        }
        else if(currentState == 22)
        {
            alternativeText = alternativeText == null ? new String(temp) : alternativeText + temp;
        }
    }

    @Override
    public final void startElement(String uri, String elementName, String word, Attributes attributes) throws SAXException {
        Logger3.log(this, "Received startElement " + elementName);
        String tokenValue = elementName;

        // result must be the root; any nested result fails the parse.
        if (elementName.equals("result")) {
            if (tokenStack.size() != 0) {
                throw new SAXException("StartElement> Found result but it is not the first token.");
            }
        }
        else if(elementName.equals("interpretation"))
        {
            // A missing confidence reuses the current field value, which may come from an earlier
            // interpretation or be 0 after a reset. A malformed value throws
            // NumberFormatException.
            if(attributes.getLength() > 0 && attributes.getValue("confidence") != null)
            {
                confidence = Double.parseDouble(attributes.getValue("confidence"));
            }
            currentInterpretation = new Interpretation(confidence);

        }
        else if (elementName.equals("SWI_literalTimings")) {
            literalTimings = new Sentence();
            literalTimings.confidence = confidence;
        }
        else if (elementName.equals("word_alternative")) {
            // Only create the alternatives if we're in an alternatives context
            if (22 == currentState()) {

                if(tokenStack.isEmpty() || !tokenStack.peek().equals("word_alternatives"))
                {
                    throw new SAXException("StartElement> The word_alternative token was found without a word_alternatives being opened before.");
                }
                // Extra marker below the normal push at the end, so the element sits on the stack
                // twice; endElement pops and checks this copy.
                tokenStack.push("word_alternative");
                // Push a word alternative
                String wordIdValue = attributes.getValue("wordId");
                String type = attributes.getValue("type");

                if (wordIdValue == null) {
                    throw new SAXException("StartElement> There is no wordId associated with this word_alternative.");
                }
                if (type == null) {
                    throw new SAXException("StartElement> There is no type associated with this word_alternative.");
                }

                try {
                    wordId = Integer.parseInt(wordIdValue);
                    alternativeType = type;
                    alternativeText = null;
                }
                catch (NumberFormatException e) {
                    throw new SAXException("StartElement> Could not parse the wordId : " + wordIdValue, e);
                }
            }
        }
        else if(elementName.equals("input"))
        {
            // Renaming the token lets currentState tell post-ITN input from pre-ITN input. Any
            // other type keeps the plain input token, which currentState does not match, so its
            // words are ignored.
            if(attributes.getLength() > 0 && attributes.getValue("type") != null)
            {
               if(attributes.getValue("type").equals("post-itn"))
               {
                   tokenValue = "input_postItn";
                   postItnSentence = new Sentence();
                   postItnSentence.confidence = confidence;
               }
               else if(attributes.getValue("type").equals("pre-itn")) {
                   tokenValue = "input_preItn";
                   preItnSentence = new Sentence();
                   preItnSentence.confidence = confidence;
               }
               // Inside a slot, the input element must carry a confidence attribute, which sets
               // the slot sentence's confidence.
               if(currentSlot != null)
               {
                   double confidence = Double.parseDouble(attributes.getValue("confidence"));
                   currentSlot.confidence = confidence;
               }
            }
        }
        else if(elementName.equals("slot"))
        {
            int length = attributes.getLength();
            String slotName = attributes.getValue("name");
            // A slot with no name or an empty name creates no sentence, so endElement stores
            // nothing for it.
            if(length > 0 && slotName != null && !slotName.equals(""))
            {
                currentSlotName = slotName;
                currentSlot = new Sentence();
            }
        }
        else if (elementName.equals("word")) {
            // The parent chain picks the sentence: 4 is literal timings, 5 is post-ITN, 6 is
            // pre-ITN and 17 is the slot. A word anywhere else gets no Word.
            if (currentState() == 4) {
                createWord(literalTimings, attributes);
            }
            else if (currentState() == 5) {
                createWord(postItnSentence, attributes);
            }
            else if (currentState() == 6) {
                createWord(preItnSentence, attributes);
            }
            else if(currentState() == 17)
            {
                createWord(currentSlot, attributes);
            }

        }
        // Inside details, the element's name becomes the property key and its value buffer is
        // cleared.
        if(currentState() == 20)
        {
            this.currentKey = elementName;
            this.currentValue = null;
            if(attributes.getLength() > 0 && attributes.getValue("confidence") != null)
            {
                double confidence = Double.parseDouble(attributes.getValue("confidence"));
            }
        }
        // Pushed last so every check above sees only the parent elements.
        tokenStack.push(tokenValue);

    }

    /**
     * Replaces the last word's text; the sentence must already hold a word.
     */
    public static void setWord(Sentence sentence, String text) throws SAXException {
        if (sentence.words.size() == 0) {
            throw new SAXException("sentence is empty in setWord!");
        }
        Word word = sentence.getWord(sentence.words.size() - 1);
        word.text = text;
    }

    /**
     * Appends a text chunk to the last word, which createWord started as an empty string.
     */
    private static void appendWord(Sentence sentence, String text) throws SAXException {
        if (sentence.words.size() == 0) {
            throw new SAXException("sentence is empty in setWord!");
        }
        Word word = sentence.getWord(sentence.words.size() - 1);
        word.text = word.text + text;
    }

    @Override
    public final RecognitionResult getResult() {
        // Either argument may be null after a nesting mismatch in endElement.
        RecognitionResult result = new RecognitionResult(this.sentences, this.values);
        return result;
    }

    @Override
    public final DrmManager getRoot()
    {
        // Returns null when no interpretation was kept. Otherwise it pairs one sentence per
        // interpretation, in order, with the audio statistics.
        DrmManager root = null;
        if(interpretations != null && interpretations.size() > 0)
        {
            HashMap<String, String> values = this.values;
            root = new DrmManager();
            ArrayList<Sentence> sentences = new ArrayList<>();
            for(Interpretation interpretation : interpretations)
            {
                sentences.add(interpretation.sentence);
            }

            root.result = new RecognitionResult(sentences, values);
            root.interpretations = new InterpretationWrapper(interpretations);
        }

        return root;

    }


    public static void createWord(Sentence sentence, Attributes attributes) throws SAXException {
        // Only the attribute count is checked; a missing start or end makes Long.parseLong throw
        // NumberFormatException.
        if (attributes.getLength() < 3) {
            throw new SAXException("sentences is empty or attributes is missing in createWord!");
        }
        long start = Long.parseLong(attributes.getValue("start"));
        long end = Long.parseLong(attributes.getValue("end"));
        double confidence = Double.parseDouble(attributes.getValue("confidence"));

        // Text starts empty and is filled by characters through appendWord.
        final Word word = new Word("", null, start, end, confidence);
        sentence.words.add(word);
    }


}
