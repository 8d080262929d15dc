/*
 * Compares refresh details read through RefreshDAO with the copy kept in the servlet context under
 * refreshInfo, and updates that copy. It sets the request attribute warningFlag to Y when the data
 * has moved on. Only LOCK_REFRESH values 0 and 1 change anything; other values leave the context
 * and the request untouched.
 */
package mnp.utility;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;

import mnp.database.dao.RefreshDAO;
import mnp.objects.dao.RefreshInfo;

public class RefreshDataUtil extends HttpServlet {
  
    public void getRefreshInfo(HttpServletRequest req,ServletContext context){
        
      
        RefreshDAO refreshDAO = new RefreshDAO();
        RefreshInfo info = null;
        RefreshInfo info_old = null;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        String dataOggi = sdf.format(new Date());
        
        int lockRefresh = -1;
        
        // Read, compare and store run under a lock on the context, so concurrent requests see and
        // replace the shared refreshInfo one at a time.
        try 
        {
          // aggiorna le informazioni di refresh in contesto e segnala il warning se cambiate
          synchronized(context) 
          {
            info = refreshDAO.getRefreshInfo();
            info_old = (RefreshInfo)context.getAttribute("refreshInfo");
            
            lockRefresh = info.getLOCK_REFRESH();
              
            switch(lockRefresh) 
            {
              case 0:{
                if (info_old == null)
                {
                  info_old = info;
                }
                else if (info.compareTo(info_old) > 0)
                {
                  info_old = info;                         
                  req.setAttribute("warningFlag", "Y");
                }
                // In state 0 the freshly read object always replaces the stored one, whether or
                // not a warning was raised.
                info_old = info;
                context.setAttribute("refreshInfo",info_old);
              }break;
              case 1:{
                if (info_old == null)
                {
                  info_old = info;
                  req.setAttribute("warningFlag", "Y");
                }
                else if (info.compareTo(info_old) > 0)
                {
                  // Changes the instance already stored in the context in place, keeping its other
                  // fields and only taking the newer start time.
                  info_old.setDATA_INIZIO_REFRESH(info.getDATA_INIZIO_REFRESH());
                  req.setAttribute("warningFlag", "Y");
                }
                
                // In state 1 the end time is always stamped with the current time.
                info_old.setDATA_FINE_REFRESH(dataOggi);
                context.setAttribute("refreshInfo",info_old);
              }break;
              default:
                break;
            }
              
              
          }
        }
        catch(Exception ex)
        {
          // Any failure is only printed, including the null pointer raised when the DAO returns
          // null. The request then gets no warningFlag.
          System.out.println("RefreshDataUtil problem");
        }
        
    }
    
}
