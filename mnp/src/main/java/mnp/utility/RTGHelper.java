/*
 * Splits an all-digit number into a prefix and the remaining digits. The rule is chosen by fixed
 * digit sets that the static initializer builds once.
 */
package mnp.utility;

import java.util.ArrayList;

public class RTGHelper {
    
    private static final String DN_PATTERN = "\\d+";
    
    private static final int MAX_LENGTH = 12;
    
    private static ArrayList firstPositionDigits = new ArrayList();
    
    private static ArrayList secondPositionDigits;
    
    static{
        firstPositionDigits.add(new Character('2'));
        firstPositionDigits.add(new Character('6'));

        secondPositionDigits = new ArrayList();
        secondPositionDigits.add(new Character('0'));
        secondPositionDigits.add(new Character('1'));
        secondPositionDigits.add(new Character('5'));
        secondPositionDigits.add(new Character('9'));
    }

    /**
     * Divide il directory number in prefisso e numero
     */
    public static String[] split(String directoryNumber) throws Exception{
        // Accepts up to 12 digits. An empty or non-digit string throws the generic Exception
        // below, while one to three digits pass and make charAt throw
        // StringIndexOutOfBoundsException. Index 0 is never read. Example: "0612345678" has '6' at
        // index 1, giving "006" and "12345678". "0101234567" has '1' at index 1 and '0' at index
        // 2, giving "010" and "1234567". Otherwise the three digits from index 1 become the prefix
        // and the digits from index 4 become the number.
        if(isNumeric(directoryNumber) && directoryNumber.length()<=MAX_LENGTH){
            Character firstPositionDigit = new Character(directoryNumber.charAt(1));
            Character secondPositionDigit = new Character(directoryNumber.charAt(2));
            Character thirdPositionDigit = new Character(directoryNumber.charAt(3));
            String prefix;
            String number;
            if(firstPositionDigits.contains(firstPositionDigit)){
                prefix = "00"+firstPositionDigit;
                number = directoryNumber.substring(2);
            }else{
                if(secondPositionDigits.contains(secondPositionDigit)){
                    prefix = "0"+firstPositionDigit+secondPositionDigit;
                    number = directoryNumber.substring(3);
                }else{
                    prefix = firstPositionDigit.toString()+secondPositionDigit+thirdPositionDigit;
                    number = directoryNumber.substring(4);
                }
            }
            return new String[]{prefix,number};
        }
        throw new Exception("Direcorty Number non corretto: "+directoryNumber);
    }
    
    
    
    private static boolean isNumeric(String directoryNumber){
        return directoryNumber.matches(DN_PATTERN);
    }
    
}
