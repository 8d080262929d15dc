/*
 * Prints two ICCID strings passed to IccidController.checkRequestIccid with "PRP", each followed
 * by its result.
 */
package mnp.test;

import mnp.controller.IccidController;

public class TestIccid {
 public static void main(String[] args) {
  try{
   String app = IccidController.checkRequestIccid("8939010008543540463","PRP");
   System.out.println("8939010008543540463");
   System.out.println(app);
   System.out.println("-----");
   // This input contains a letter, unlike the first.
   app = IccidController.checkRequestIccid("893901967351311N260","PRP");
       System.out.println("893901967351311N260");
       System.out.println(app);
  }catch(Exception e){
   e.printStackTrace();
  }
   

 }

}
