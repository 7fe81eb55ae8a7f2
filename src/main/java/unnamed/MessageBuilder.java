/*
 * Builder for ProtoMessage. Each mutator first checks isBuilt; when it is set, copyOnWrite runs
 * and the flag is cleared, so the edit does not touch the message held while the flag was set.
 * Each mutator then hands the current message to the matching static ProtoMessage method. Getters
 * read the current message directly and never copy. Building starts from the default instance or
 * from a message passed in.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class MessageBuilder
        extends MessageBuilder2
        implements ProtoMessageOrBuilder {
    /**
     * Starts from ProtoMessage's shared default instance.
     */
    public MessageBuilder(){super(ProtoMessage.getDefaultInstance());}
    public final void clearDescription(){
        // The copy must happen before the write below, so that the change lands on the copy and
        // not on the instance held while isBuilt was set.
        if(this.isBuilt){
            copyOnWrite();
            this.isBuilt=false;
        }
        ProtoMessage.clearDescription((ProtoMessage)this.message);
    }
    /**
     * Stores the result of value.build(), cast to BuilderValue, and not the builder itself.
     */
    public final void setBuilderValue(Builder value){
        if(this.isBuilt){
            copyOnWrite();
            this.isBuilt=false;
        }
        ProtoMessage.setBuilderValue((ProtoMessage)this.message,(BuilderValue)value.build());
    }
    /**
     * Hands the Set to ProtoMessage.setFlags as given.
     */
    public final void setFlags(Set values){
        if(this.isBuilt){
            copyOnWrite();
            this.isBuilt=false;
        }
        ProtoMessage.setFlags((ProtoMessage)this.message,values);
    }
    /**
     * Stores value.build() at position index. No range check on index is done in this method.
     */
    public final void setChannelOption(int index,OptionBuilder value){
        if(this.isBuilt){
            copyOnWrite();
            this.isBuilt=false;
        }
        ProtoMessage.setChannelOption((ProtoMessage)this.message,index,(OptionValue)value.build());
    }
    /**
     * The count, description, entries, items, label, time and mode setters below all follow the
     * same copy-then-delegate pattern.
     */
    public final void setCount(int value){
        if(this.isBuilt){
            copyOnWrite();
            this.isBuilt=false;
        }
        ProtoMessage.setCount((ProtoMessage)this.message,value);
    }
    public final void setDescription(String description){
        if(this.isBuilt){
            copyOnWrite();
            this.isBuilt=false;
        }
        ProtoMessage.setDescription((ProtoMessage)this.message,description);
    }
    public final void setEntries(ArrayList value){
        if(this.isBuilt){
            copyOnWrite();
            this.isBuilt=false;
        }
        ProtoMessage.setEntries((ProtoMessage)this.message,value);
    }
    public final void setItems(ArrayList value){
        if(this.isBuilt){
            copyOnWrite();
            this.isBuilt=false;
        }
        ProtoMessage.setItems((ProtoMessage)this.message,value);
    }
    public final void setLabel(String value){
        if(this.isBuilt){
            copyOnWrite();
            this.isBuilt=false;
        }
        ProtoMessage.setLabel((ProtoMessage)this.message,value);
    }
    /**
     * End and start times are passed on as raw longs, with no check on their order.
     */
    public final void setEndTime(long value){
        if(this.isBuilt){
            copyOnWrite();
            this.isBuilt=false;
        }
        ProtoMessage.setEndTime((ProtoMessage)this.message,value);
    }
    public final void setStartTime(long value){
        if(this.isBuilt){
            copyOnWrite();
            this.isBuilt=false;
        }
        ProtoMessage.setStartTime((ProtoMessage)this.message,value);
    }
    public final void setMode(int value){
        if(this.isBuilt){
            copyOnWrite();
            this.isBuilt=false;
        }
        ProtoMessage.setMode((ProtoMessage)this.message,value);
    }
    /**
     * Reads the current message without copying, so the result includes edits made since the last
     * build.
     */
    public final String getLabel(){
        return((ProtoMessage)this.message).getLabel();
    }
    public final String getText(){
        return((ProtoMessage)this.message).getText();
    }
    /**
     * The clear and reset methods below use the same copy-then-delegate steps as the setters.
     */
    public final void clearState(){
        if(this.isBuilt){
            copyOnWrite();
            this.isBuilt=false;
        }
        ProtoMessage.clearState((ProtoMessage)this.message);
    }
    public final void clearLabel(){
        if(this.isBuilt){
            copyOnWrite();
            this.isBuilt=false;
        }
        ProtoMessage.clearLabel((ProtoMessage)this.message);
    }
    public final void clearEntries(){
        if(this.isBuilt){
            copyOnWrite();
            this.isBuilt=false;
        }
        ProtoMessage.clearEntries((ProtoMessage)this.message);
    }
    public final void clearItems(){
        if(this.isBuilt){
            copyOnWrite();
            this.isBuilt=false;
        }
        ProtoMessage.clearItems((ProtoMessage)this.message);
    }
    public final void clearValues(){
        if(this.isBuilt){
            copyOnWrite();
            this.isBuilt=false;
        }
        ProtoMessage.clearValues((ProtoMessage)this.message);
    }
    public final void clearFlags(){
        if(this.isBuilt){
            copyOnWrite();
            this.isBuilt=false;
        }
        ProtoMessage.clearFlags((ProtoMessage)this.message);
    }
    /**
     * Delegates to ProtoMessage.resetDefaults on the current message.
     */
    public final void resetDefaults(){
        if(this.isBuilt){
            copyOnWrite();
            this.isBuilt=false;
        }
        ProtoMessage.resetDefaults((ProtoMessage)this.message);
    }
    public final void clearOptions(){
        if(this.isBuilt){
            copyOnWrite();
            this.isBuilt=false;
        }
        ProtoMessage.clearOptions((ProtoMessage)this.message);
    }
    /**
     * Starts from the message passed in rather than the default instance. The casts in each method
     * need it to be a ProtoMessage.
     */
    public MessageBuilder(BaseMessage instance){super(instance);}
}
