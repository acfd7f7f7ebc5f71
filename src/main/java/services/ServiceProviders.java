/*
 * Returns an iterator over one newly built DefaultProcessor. Any Throwable raised while building
 * it is rethrown as a ServiceConfigurationError.
 */
package services;

import providers.DefaultProcessor;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class ServiceProviders {

   public static Iterator<Processor> iterator()
   {
      try
      {
	 return Arrays.asList(new Processor[]{new DefaultProcessor()}).iterator();
      }
      catch (final Throwable e)
      {
	 throw new ServiceConfigurationError(e.getMessage(), e);
      }
   }
}
