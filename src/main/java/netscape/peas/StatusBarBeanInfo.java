/*
 * Describes the StatusBar bean to JavaBeans introspection: one property, "percent", and no events
 * or methods. Neither a default property nor a default event is set. The constructor builds the
 * descriptors and the getters return those same arrays.
 */
package netscape.peas;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class StatusBarBeanInfo extends SimpleBeanInfo
{
	public StatusBarBeanInfo()
		throws Exception
	{
		// This PropertyDescriptor form looks up the getter and setter for "percent" on StatusBar
		// and throws IntrospectionException if they are missing, so construction fails.
		_propertyDescriptor[0] = new PropertyDescriptor("percent", Class.forName("netscape.peas.StatusBar"));
		_eventSetDescriptor = new EventSetDescriptor[0];
	}
	public BeanDescriptor getBeanDescriptor()
	{
		BeanDescriptor bd;
		try {
			bd = new BeanDescriptor(Class.forName("netscape.peas.StatusBar"));
		} catch (Exception ex) {
			// A missing StatusBar class yields a null descriptor here instead of an exception.
			bd = null;
		}
		return bd;
	}
	public EventSetDescriptor[] getEventSetDescriptors()
	{
		return _eventSetDescriptor;
	}
	public MethodDescriptor[] getMethodDescriptors()
	{
		return _methodDescriptor;
	}
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		return _propertyDescriptor;
	}
	public BeanInfo[] getAdditionalBeanInfo()
	{
		return null;
	}
	public int getDefaultEventIndex()
	{
		return -1;
	}
	public int getDefaultPropertyIndex()
	{
		return -1;
	}
	private EventSetDescriptor _eventSetDescriptor[];
	private MethodDescriptor _methodDescriptor[] = {
	};
	private PropertyDescriptor _propertyDescriptor[] = new PropertyDescriptor[1];
}
