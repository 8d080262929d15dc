/*
 * Gets a remote GatewayManagerEJB through JNDI. getGatewayManagerEJB builds a naming context for
 * the given provider URL and looks up the home under the JNDI name from Resources. It then narrows
 * the home for RMI-IIOP and calls create. Both getInitialContext variants build the same
 * environment from Resources (factory and optional credentials) and differ only in where the
 * provider URL comes from. closeAll closes the ic field when it is set and is also called on
 * finalization.
 */
package mnp.utility;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import mnp.service.GatewayManagerEJB;
import mnp.service.GatewayManagerEJBHome;

/**
 * Questa classe fornisce il Service Locator necessario per reperire i servizi definiti nel package <code>mnp.service</code>
 */

public class GWServiceLocator
{
        private InitialContext ic;
         
         /**
          * The lookup context is closed in the finally block whether create succeeds or throws.
          */
         public GatewayManagerEJB getGatewayManagerEJB(String url) throws Exception{
         	Object obj=null;
            Context ctx=null;
         	GatewayManagerEJBHome gmhome=null;
            String jndiName=Resources.getGWManagerJNDI();
	        try{
	          ctx=getInitialContext(url);
			  
	          obj = ctx.lookup(jndiName);
	          // narrow is used because a remote lookup can return a stub that a plain Java cast
	          // cannot turn into the home interface.
	          gmhome = (GatewayManagerEJBHome)PortableRemoteObject.narrow(obj,GatewayManagerEJBHome.class);		 
	          return gmhome.create();
	        }	
	        catch(Exception ex)
	        {
	          ex.printStackTrace();
	          System.out.println("ECCEZIONE IN getGatewayManagerEJB()");
	          throw ex;
            }
			finally{
				if(ctx!=null)
					ctx.close();
			}
     }

	protected void finalize() throws Throwable
	{
		super.finalize();
		
		// Runs after super.finalize; a NamingException from closing is printed inside closeAll,
		// not rethrown.
		closeAll();
	}
	
	public void closeAll()
	{
		// When ic is null, closeAll does nothing.
		if(ic!=null)
			try
			{			
				ic.close();
			}
			catch(NamingException ex)
			{
				ex.printStackTrace();
			}		
	}
	 
	  
      public InitialContext getInitialContext() throws Exception
      {
		

      	String user="";
      	String pwd="";
        try{
        	Properties properties = new Properties();
			properties.put(InitialContext.INITIAL_CONTEXT_FACTORY, Resources.getGWWLServerContextFactory());
			properties.put(InitialContext.PROVIDER_URL,Resources.getGWWLServerUrl());
        	user=Resources.getGWWLServerUser();
        	pwd=Resources.getGWWLServerPwd();
			// Credentials are set only for a non-empty user; a null password becomes an empty
			// string, so user "gw" with no password is sent with "".
			if(user!=null && !user.equals("")){
				properties.put(InitialContext.SECURITY_PRINCIPAL,user);
				properties.put(InitialContext.SECURITY_CREDENTIALS,(pwd==null?"":pwd));
				
			}
			return new InitialContext(properties);
        }
        catch(Exception e){
        	// On failure the factory, URL and user are printed, but not the password, and the
        	// original exception is rethrown unchanged.
        	System.out.println("I parametri di configurazione del Context sono : \n");
        	System.out.println("context.factory : [" + Resources.getGWWLServerContextFactory()+"]");
			System.out.println("url : [" +Resources.getGWWLServerUrl()+"]");
			System.out.println("user ["+user+"]");
			throw e;
        }	
	}
	  public InitialContext getInitialContext(String url) throws Exception
      {
		

      	String user="";
      	String pwd="";
        try{
        	Properties properties = new Properties();
			properties.put(InitialContext.INITIAL_CONTEXT_FACTORY, Resources.getGWWLServerContextFactory());
			// Unlike the no-argument version, the provider URL comes from the caller instead of
			// Resources.
			properties.put(InitialContext.PROVIDER_URL,url);
        	user=Resources.getGWWLServerUser();
        	pwd=Resources.getGWWLServerPwd();
			if(user!=null && !user.equals("")){
				properties.put(InitialContext.SECURITY_PRINCIPAL,user);
				properties.put(InitialContext.SECURITY_CREDENTIALS,(pwd==null?"":pwd));
				
			}
			return new InitialContext(properties);
        }
        catch(Exception e){
        	System.out.println("I parametri di configurazione del Context sono : \n");
        	System.out.println("context.factory : [" + Resources.getGWWLServerContextFactory()+"]");
			System.out.println("url : [" +url+"]");
			System.out.println("user ["+user+"]");
			e.printStackTrace();
			throw e;
        }	
	}
   
}
