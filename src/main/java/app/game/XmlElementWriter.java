/*
 * Writes a libGDX XmlReader element tree back out through an XmlWriter, depth first. For each
 * element it writes the name, then the attributes, then each child recursively, then the text, and
 * pop closes it.
 */
package app.game;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlWriter;

import java.io.IOException;
import java.util.Iterator;

public class XmlElementWriter {
	
	/**
	 * 写xml对象到流
	 */
	public static void writeElement(XmlWriter writer,XmlReader.Element e) throws IOException{
		if(e!=null){
			writer.element(e.getName());
			ObjectMap attributes = e.getAttributes();
			if(attributes!=null && attributes.size>0){
				// Keys are copied into an array before the loop, and a missing value is written as
				// an empty string.
				Iterator keysIterator = attributes.keys().toArray().iterator();
				while(keysIterator.hasNext()){
					String key = (String)keysIterator.next();
					writer.attribute(key, (String)attributes.get(key,""));
				}
			}
			
			int childCount = e.getChildCount();
			for(int i=0;i<childCount;i++){
				writeElement(writer,e.getChild(i));
			}
			// Text is written after the children, and null or empty text is skipped.
			if(e.getText()!=null && !e.getText().isEmpty())
				writer.text(e.getText());
			writer.pop();
		}
	}
}
