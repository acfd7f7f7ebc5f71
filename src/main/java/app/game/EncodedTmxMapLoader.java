/*
 * Loads a Tiled map from a .bat file next to the requested .tmx. It reads the bytes, XORs each one
 * to recover UTF-8 XML text, then parses that text and passes the root element to the inherited
 * map builder.
 */
package app.game;

import app.util.ClassLabels;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;

import java.util.Map;

public class EncodedTmxMapLoader extends CustomTmxMapLoader {
  public EncodedTmxMapLoader(FileHandleResolver resolver) {
    super(resolver);
  }

  @Override
  public TiledMap load(String fileName, TmxMapLoader.Parameters parameters) {
    // Every ".tmx" in the name becomes ".bat", so levels/a.tmx resolves to levels/a.bat.
    FileHandle tmxFile = resolve(fileName.replace(".tmx", ".bat"));
    Map<Class, String> labels = ClassLabels.labels;
    String data;
    try {
      byte[] encoded = tmxFile.readBytes();

      // the map XML is stored with every byte XOR-ed
      for (int i = 0; i < encoded.length; ++i) {
        // The compound assignment narrows back to byte, so only the constant's low eight bits
        // affect each byte.
        encoded[i] ^= 0xbc42d125;
      }

      data = new String(encoded, "utf-8");
    } catch (Exception e) {
      e.printStackTrace();
      Gdx.app.log("StringEncoder", "decodeToString()- error,file=" + tmxFile + ",key=0123456789101112", e);
      data = null;
    }

    // Keeps the parsed root in the inherited root field, then builds the map from it.
    return parseTiledMap(root = xml.parse(data), parameters, tmxFile);
  }
}
