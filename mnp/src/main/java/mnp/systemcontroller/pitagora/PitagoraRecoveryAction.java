/*
 * Maps a pair of request state and notification type to one of three recovery actions, held in a
 * static HashMap filled once by the static initializer. After a failed state transition,
 * PitagoraController.doBusinessOperationHZ looks up the action. QUEUE_MESSAGE_ACTION makes it
 * throw a plain Exception, QUEUE_MESSAGE_DELAY_ACTION makes it throw RedeliveryException so the
 * message is requeued with a delay, and any other action only logs.
 */
package mnp.systemcontroller.pitagora;

import java.util.HashMap;

public class PitagoraRecoveryAction {

   private static HashMap actionMap = new HashMap();

   /**
    * The constructor is private and equals is not overridden, so callers compare actions by
    * identity against these three constants.
    */
   public static final PitagoraRecoveryAction DESCARD_MESSAGE_ACTION      = new PitagoraRecoveryAction();
   public static final PitagoraRecoveryAction QUEUE_MESSAGE_ACTION        = new PitagoraRecoveryAction();
   public static final PitagoraRecoveryAction QUEUE_MESSAGE_DELAY_ACTION  = new PitagoraRecoveryAction();

   static {
       // This runs after the three constants above are assigned, because static initializers run
       // in source order, so no map value is null.
       initialize();
   }


   private PitagoraRecoveryAction(){

   }


   public static PitagoraRecoveryAction getAction(int stato, int event){
       // A fresh Key per call still finds the entry, because Key defines value-based hashCode and
       // equals.
       return  getAction(new Key(stato,event));
   }

   /**
    * HashMap.get returns null for a pair not put in initialize, for example state 9 or
    * notification 3.
    */
   public static PitagoraRecoveryAction getAction(Key key){
       return (PitagoraRecoveryAction)actionMap.get(key);
   }

   public static class Key {
       int state;
       int event;

       public Key(int state, int event) {
           this.state = state;
           this.event = event;
       }

  @Override
  public int hashCode() {
      // Worked example for Key(2,1): 31*1+1 = 32, then 31*32+2 = 994.
      final int PRIME = 31;
      int result = 1;
      result = PRIME * result + event;
      result = PRIME * result + state;
      return result;
  }

  @Override
  public boolean equals(Object obj) {
      if (this == obj)
          return true;
      if (obj == null)
          return false;
      if (getClass() != obj.getClass())
          return false;
      final Key other = (Key) obj;
      if (event != other.event)
          return false;
      if (state != other.state)
          return false;
      return true;
  }




   }


   // chiave: (stato della richiesta, tipo notifica)
   private static void initialize(){

       actionMap.put(new Key(1,0),DESCARD_MESSAGE_ACTION);
       actionMap.put(new Key(1,1),DESCARD_MESSAGE_ACTION);
       actionMap.put(new Key(1,2),DESCARD_MESSAGE_ACTION);

       // In state 2, notification 0 is requeued at once, while notifications 1 and 2 wait for the
       // delayed requeue.
       actionMap.put(new Key(2,0),QUEUE_MESSAGE_ACTION);
       actionMap.put(new Key(2,1),QUEUE_MESSAGE_DELAY_ACTION);
       actionMap.put(new Key(2,2),QUEUE_MESSAGE_DELAY_ACTION);

       actionMap.put(new Key(3,0),DESCARD_MESSAGE_ACTION);
       actionMap.put(new Key(3,1),QUEUE_MESSAGE_ACTION);
       actionMap.put(new Key(3,2),QUEUE_MESSAGE_DELAY_ACTION);

       actionMap.put(new Key(4,0),DESCARD_MESSAGE_ACTION);
       actionMap.put(new Key(4,1),DESCARD_MESSAGE_ACTION);
       actionMap.put(new Key(4,2),DESCARD_MESSAGE_ACTION);

       actionMap.put(new Key(5,0),DESCARD_MESSAGE_ACTION);
       actionMap.put(new Key(5,1),DESCARD_MESSAGE_ACTION);
       actionMap.put(new Key(5,2),QUEUE_MESSAGE_ACTION);

       actionMap.put(new Key(6,0),DESCARD_MESSAGE_ACTION);
       actionMap.put(new Key(6,1),DESCARD_MESSAGE_ACTION);
       actionMap.put(new Key(6,2),DESCARD_MESSAGE_ACTION);

       actionMap.put(new Key(7,0),DESCARD_MESSAGE_ACTION);
       actionMap.put(new Key(7,1),DESCARD_MESSAGE_ACTION);
       actionMap.put(new Key(7,2),DESCARD_MESSAGE_ACTION);

       actionMap.put(new Key(8,0),DESCARD_MESSAGE_ACTION);
       actionMap.put(new Key(8,1),DESCARD_MESSAGE_ACTION);
       actionMap.put(new Key(8,2),DESCARD_MESSAGE_ACTION);

   }


}
