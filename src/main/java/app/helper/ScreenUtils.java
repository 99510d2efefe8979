/*
 * Holds screen and bitmap helpers: dp-to-pixel conversion, a minimum of several ints, the display
 * size, and cutting a bitmap into a square grid of ImagePiece tiles.
 */
package app.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.mobile.app.main.R;
import com.zenreria.zdzq.entity.ImagePiece;

import java.util.ArrayList;
import java.util.List;

public class ScreenUtils {
    public static int dpToPx(Context context, int dp) {
        // The cast truncates, so 10 dp at a density of 2.75 gives 27.5 and returns 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getApplicationContext().getResources().getDisplayMetrics());
    }

    public static int minOf(int ...nums) {
        int minNum = nums[0]; //变量最小值
        for (int num: nums) {
            if (num < minNum) {
                minNum = num;
            }
        }
        return minNum;
    }

    public static int[] getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(
                Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return new int[] {outMetrics.widthPixels, outMetrics.heightPixels}; //返回[screenWidth, screenHeight]
    }

    /**
     * Tiles come from the top-left square whose side is the bitmap's shorter edge; integer
     * division drops leftover pixels, so a 1000x800 bitmap split 3 ways gives 266-pixel tiles
     * covering 798 pixels. piecesNumber must not be zero.
     */
    public static List<ImagePiece> splitIntoPieces(Context context, Bitmap bitmap, int piecesNumber, String level) {
        List<ImagePiece> itemBitmaps = new ArrayList<ImagePiece>();
        int width = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int pieceWidth = width / piecesNumber;

        for (int i = 0; i < piecesNumber; i++) {
            for (int j = 0; j < piecesNumber; j++) {
                ImagePiece piece = new ImagePiece();
                // Indexes run row by row: row 1, column 2 of a 3x3 grid gets 2 + 1 * 3 = 5.
                piece.setIndex(j + i * piecesNumber);

                // Only in the gameModeNormal level is the bottom-right tile, index piecesNumber *
                // piecesNumber - 1, replaced by the empty drawable and given type 1.
                if (level.equals("gameModeNormal") && (i == piecesNumber - 1 && j == piecesNumber - 1)) {
                    piece.setType(1); //生成空白图块
                    piece.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.empty));
                } else {
                    piece.setBitmap(Bitmap.createBitmap(bitmap, j * pieceWidth, i * pieceWidth,
                            pieceWidth, pieceWidth));
                }

                itemBitmaps.add(piece);
            }
        }

        return itemBitmaps;
    }
}
