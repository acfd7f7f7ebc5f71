// Stand-in for ZXing's barcode Writer interface as recovered here (UPC-A encode, under an invented package); only the members this project overrides.
package tracking;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

public interface Tracker {
    BitMatrix encodeUpcA(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> options);
}
