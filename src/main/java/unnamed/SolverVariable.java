/*
 * Holds one variable of a linear constraint solver: its value, type, priority used for ordering,
 * pivot index, two nine-element float arrays, and a growable list of ConstraintAnchor clients that
 * depend on it. updateClients stores a solved value and notifies every registered client, then
 * empties the list. releaseClients notifies the clients with a given anchor instead. reset returns
 * every field to its default, with type 5.
 */
package unnamed;

import java.util.Arrays;

public final class SolverVariable implements Comparable {
    public boolean inGoal;
    public int type;
    public float value;
    public int priority=-1;
    public int pivotIndex=-1;
    public int flags=0;
    public boolean updated=false;
    public final float[] strengths;
    public final float[] solverRow;
    public ConstraintAnchor[] clients = new ConstraintAnchor[16];
    public int clientCount=0;
    public int usageCount=0;

    /**
     * Orders by priority ascending; passing anything other than a SolverVariable throws
     * ClassCastException.
     */
    public final int compareTo(Object object) {
        SolverVariable solverVariable2 = (SolverVariable) object;
        return this.priority - solverVariable2.priority;
    }

    /**
     * Clients are compared by reference, so a repeated add is ignored; a full array doubles, for
     * example from 16 to 32.
     */
    public final void addClient(ConstraintAnchor client){
        for(int i=0;i<this.clientCount;i++){
            if(this.clients[i]==client){
                return;
            }
        }
        // Grow the client array when full
        if(this.clientCount>=this.clients.length){
            this.clients=Arrays.copyOf(this.clients,this.clients.length*2);
        }
        this.clients[this.clientCount]=client;
        this.clientCount++;
    }
    /**
     * Later entries shift left one place, keeping their order; removing a client that is absent
     * changes nothing.
     */
    public final void removeClient(ConstraintAnchor client){
        for(int i=0;i<this.clientCount;i++){
            if(this.clients[i]==client){
                for(int j=i;j<this.clientCount-1;j++){
                    clients[j]=clients[j+1];
                }
                this.clientCount--;
                break;
            }
        }
    }

    public final void reset() {
        this.type = 5;
        this.flags=0;
        this.priority=-1;
        this.pivotIndex=-1;
        this.value=0.0f;
        this.updated=false;
        for(int i=0;i<this.clientCount;i++){
            this.clients[i]=null;
        }
        this.clientCount=0;
        this.usageCount=0;
        this.inGoal = false;
        Arrays.fill(this.solverRow, 0.0f);
    }

    /**
     * Records the value and marks the variable updated; the client count drops to zero after the
     * loop, so each client is notified once for this update.
     */
    public final void updateClients(LinearSystem system,float value) {
        this.value=value;
        this.updated=true;
        int i=this.clientCount;
        this.pivotIndex=-1;
        for(int j=0;j<i;j++){
            this.clients[j].updateFromVariable(system,this,false);
        }
        this.clientCount=0;
    }
    public final void releaseClients(LinearSystem system,ConstraintAnchor without){
        int i=this.clientCount;
        for(int j=0;j<i;j++){
            this.clients[j].updateFromAnchor(system,without,false);
        }
        this.clientCount=0;
    }

    public final String toString() {
        // The text is just the priority number.
        return ""+this.priority;
    }

    public SolverVariable(int i) {
        super();
        this.strengths=new float[9];
        this.solverRow=new float[9];
        this.clients=new ConstraintAnchor[16];
        this.clientCount=0;
        this.usageCount=0;
        this.type = i;
    }
}
