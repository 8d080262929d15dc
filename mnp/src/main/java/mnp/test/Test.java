/*
 * Prints a cut-over date: the later of a fixed group date and an optional AOM date, using the
 * group date when Func.isNull flags the AOM one.
 */
package mnp.test;

import java.util.Date;

import mnp.utility.DateUtils;
import mnp.utility.Func;

public class Test {
 public static void main(String[] args)throws Exception {

String data_cut_over_calc = null;
String data_cut_over_calcAOM="2010-03-09";
Date dcoGruppo =DateUtils.toDate("2010-04-06","yyyy-MM-dd");
if (!Func.isNull(data_cut_over_calcAOM))
{
Date dcoAom=DateUtils.toDate(data_cut_over_calcAOM,"yyyy-MM-dd");
  // Here 2010-03-09 is before 2010-04-06, so "dco:2010-04-06" prints; equal dates keep the AOM
  // value.
  if(dcoAom.before(dcoGruppo))
  {
    data_cut_over_calc = DateUtils.toString(dcoGruppo,"yyyy-MM-dd");
    }else{
    data_cut_over_calc = data_cut_over_calcAOM;
  }
}else{ 
  data_cut_over_calc = DateUtils.toString(dcoGruppo,"yyyy-MM-dd");
}

System.out.println("dco:"+data_cut_over_calc);
 }
}
