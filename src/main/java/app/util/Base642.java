/*
 * Base64 using the A-Z, a-z, 0-9, '+', '/' alphabet with '=' padding. encode takes a string's
 * bytes in the platform default charset and writes 4-character groups in newline-ended lines.
 * decode strips whitespace, checks the length and each character, rebuilds the bytes and turns
 * them back into a string with the default charset. The two tables built in the static block are
 * inverses over the 64 symbols.
 */
package app.util;

public class Base642 {
    public static final char[] encodeTable;
    public static final byte[] decodeTable;
    static {
        // Only chars 0 to 254 can be looked up. Every entry starts at -1, meaning not in the
        // alphabet, and '=' keeps that value.
        decodeTable=new byte[255];
        for (int i=0; i<255; i++) {
            decodeTable[i]=-1;
        }
        // Letters map A..Z to 0..25 and a..z to 26..51, and digits map to 52..61. For example, 'c'
        // gives 99-97+26=28.
        for (int i='Z'; i>='A'; i--) {
            decodeTable[i]=(byte) (i-65);
        }
        for (int i='z'; i>='a'; i--) {
            decodeTable[i]=(byte) (i-97+26);
        }
        for (int i='9'; i>='0'; i--) {
            decodeTable[i]=(byte) (i-48+52);
        }
        // '+' and '/' take the last two values, matching encodeTable[62] and [63] below.
        decodeTable[43]=62;
        decodeTable[47]=63;
        encodeTable=new char[64];
        for (int i=0; i<=25; i++) {
            encodeTable[i]=(char) ('A'+i);
        }
        for (int i=26,j=0; i<=51; i++,j++) {
            encodeTable[i]=(char) ('a'+j);
        }
        for (int i=52,j=0; i<=61; i++,j++) {
            encodeTable[i]=(char) ('0'+j);
        }
        encodeTable[62]='+';
        encodeTable[63]='/';
    }
    public static String encode(String text) {
        String encodedStr=null;
        byte[] input=text.getBytes();
        if (input==null) {
            encodedStr=null;
        } else {
            // Works in 24-bit groups. For example, 5 bytes give 40 bits: one full triplet plus 16
            // leftover bits, so two output groups, the second ending in one '='.
            int bits=input.length*8;
            if (bits==0) {
                encodedStr="";
            } else {
                int remainingBits=bits%24;
                int fullTriplets=bits/24;
                int triplets=remainingBits!=0?fullTriplets+1:fullTriplets;
                // Output is broken into lines of 19 groups (76 characters)
                int chunkCount=(triplets-1)/19+1;
                // Each group needs four chars, plus one newline per line including the last. For
                // example, 60 bytes give 20 groups and 2 lines, so 80+2=82 chars.
                char[] encodedChars=new char[triplets*4+chunkCount];
                int charIndex=0,encodeIndex=0,byteCount=0;
                // Every line except the last carries exactly 19 groups. charIndex counts groups
                // consumed so far, which lets the tail loop resume where this loop stops.
                for (int chunk=0; chunk<chunkCount-1; chunk++) {
                    for (int j=0; j<19; j++) {
                        int b1=input[byteCount++];
                        int b2=input[byteCount++];
                        int b3=input[byteCount++];
                        byte remainder=(byte) (b2&0xf);
                        byte r256=(byte) (b1&0x03);
                        byte b=(byte) (b1>>2);
                        // Bytes widened to int keep their sign, so shifting a byte with its top
                        // bit set fills in ones. The XOR clears exactly those filled bits: 0x80>>2
                        // gives 0xE0, and XOR 0xC0 leaves 0x20.
                        if ((b1&0x80)!=0) {
                            b^=(byte) 0xC0;
                        }
                        byte byt1=b;
                        byte byt2=(byte) (b2>>4);
                        if ((b2&0x80)!=0) {
                            byt2^=(byte) 0xF0;
                        }
                        byte byt3=(byte) (b3>>6);
                        if ((b3&0x80)!=0) {
                            byt3^=(byte) 0xFC;
                        }
                        // The four 6-bit values are: b1's top six bits; b1's low two with b2's top
                        // four; b2's low four with b3's top two; and b3's low six.
                        encodedChars[encodeIndex++]=encodeTable[byt1];
                        encodedChars[encodeIndex++]=encodeTable[r256<<4|byt2];
                        encodedChars[encodeIndex++]=encodeTable[byt3|remainder<<2];
                        encodedChars[encodeIndex++]=encodeTable[b3&0x3F];
                        charIndex++;
                    }
                    encodedChars[encodeIndex++]='\n';
                }
                // Encodes the full groups left for the last line, using the same bit layout as
                // above.
                while (charIndex<fullTriplets) {
                    int b1=input[byteCount++];
                    int b2=input[byteCount++];
                    int b3=input[byteCount++];
                    byte remainder=(byte) (b2&0xf);
                    byte r256=(byte) (b1&0x03);
                    byte b=(byte) (b1>>2);
                    if ((b1&0x80)!=0) {
                        b^=(byte) 0xC0;
                    }
                    byte byt1=b;
                    byte byt2=(byte) (b2>>4);
                    if ((b2&0x80)!=0) {
                        byt2^=(byte) 0xF0;
                    }
                    byte byt3=(byte) (b3>>6);
                    if ((b3&0x80)!=0) {
                        byt3^=(byte) 0xFC;
                    }
                    encodedChars[encodeIndex++]=encodeTable[byt1];
                    encodedChars[encodeIndex++]=encodeTable[byt2|r256<<4];
                    encodedChars[encodeIndex++]=encodeTable[remainder<<2|byt3];
                    encodedChars[encodeIndex++]=encodeTable[b3&0x3F];
                    charIndex++;
                }
                // 8 leftover bits give two symbols and "=="; 16 give three symbols and "=". The
                // left shift zero-fills the unused low bits.
                if (remainingBits==8) {
                    byte b=input[byteCount];
                    byte b1Val=(byte) (b&0x03);
                    byte b2Val=(byte) (b>>2);
                    if ((b&0x80)!=0) {
                        b2Val^=(byte) 0xC0;
                    }
                    encodedChars[encodeIndex++]=encodeTable[b2Val];
                    encodedChars[encodeIndex++]=encodeTable[b1Val<<4];
                    encodedChars[encodeIndex++]='=';
                    encodedChars[encodeIndex++]='=';
                } else if (remainingBits==16) {
                    int b1=input[byteCount++];
                    int b2=input[byteCount];
                    byte remainder=(byte) (b2&0xf);
                    byte r256=(byte) (b1&0x03);
                    byte b=(byte) (b1>>2);
                    if ((b1&0x80)!=0) {
                        b^=(byte) 0xC0;
                    }
                    byte byt1=b;
                    byte byt2=(byte) (b2>>4);
                    if ((b2&0x80)!=0) {
                        byt2^=(byte) 0xF0;
                    }
                    encodedChars[encodeIndex++]=encodeTable[byt1];
                    encodedChars[encodeIndex++]=encodeTable[byt2|r256<<4];
                    encodedChars[encodeIndex++]=encodeTable[remainder<<2];
                    encodedChars[encodeIndex++]='=';
                }
                // The closing newline fills the last slot, so the array is exactly used up.
                encodedChars[encodeIndex++]='\n';
                encodedStr=new String(encodedChars);
            }
        }
        return encodedStr;
    }
    public static String decode(String input) {
        byte[] decodedBytes=null;
        char[] encodedBuffer=input.toCharArray();
        if (encodedBuffer!=null) {
            int writeIndex=0;
            int charCount=encodedBuffer.length;
            // Drop whitespace in place before decoding
            for (int readIndex=0; readIndex<charCount; readIndex++) {
                boolean shouldStrip;
                char c=encodedBuffer[readIndex];
                shouldStrip=(c==' '||c=='\r'||c=='\n'||c=='\t');
                if (!shouldStrip) {
                    encodedBuffer[writeIndex]=encodedBuffer[readIndex];
                    writeIndex++;
                }
            }
            // After stripping, the length must be a multiple of 4, otherwise nothing is decoded
            // and decodedBytes stays null. Empty or all-whitespace input yields an empty string.
            if (writeIndex%4==0) {
                int bufferSize=writeIndex/4;
                if (bufferSize==0) {
                    decodedBytes=new byte[0];
                } else {
                    // Reserves three bytes per group; the array is trimmed if the last group turns
                    // out to be padded.
                    byte[] resultBytes=new byte[bufferSize*3];
                    int writeBuffer=0,readBuffer=0;
                    boolean validInput=true;
                    // Every group before the last must be four alphabet chars, so '=' there fails
                    // validation. writeBuffer walks the compacted input and readBuffer walks the
                    // output.
                    for (int i=0; i<bufferSize-1; i++) {
                        char c1=encodedBuffer[writeBuffer++];
                        if (!isValidBase64Char(c1)) {
                            validInput=false;
                            break;
                        }
                        char c2=encodedBuffer[writeBuffer++];
                        if (!isValidBase64Char(c2)) {
                            validInput=false;
                            break;
                        }
                        char c3=encodedBuffer[writeBuffer++];
                        if (!isValidBase64Char(c3)) {
                            validInput=false;
                            break;
                        }
                        char c4=encodedBuffer[writeBuffer++];
                        if (!isValidBase64Char(c4)) {
                            validInput=false;
                            break;
                        }
                        byte b1=decodeTable[c1];
                        byte b2=decodeTable[c2];
                        byte b3=decodeTable[c3];
                        byte b4=decodeTable[c4];
                        // Rebuilds the 24 bits: b1's six bits with b2's top two; b2's low four
                        // with b3's top four; then b3's low two with b4.
                        resultBytes[readBuffer++]=(byte) ((b1<<2)|(b2>>4));
                        resultBytes[readBuffer++]=(byte) (((b2&0xF)<<4)|((b3>>2)&0xF));
                        resultBytes[readBuffer++]=(byte) ((b3<<6)|b4);
                    }
                    // The last group may carry one or two padding characters
                    if (validInput) {
                        char c1=encodedBuffer[writeBuffer++];
                        if (isValidBase64Char(c1)) {
                            char c2=encodedBuffer[writeBuffer++];
                            if (isValidBase64Char(c2)) {
                                char c3=encodedBuffer[writeBuffer++];
                                char c4=encodedBuffer[writeBuffer++];
                                if (isValidBase64Char(c3)&&isValidBase64Char(c4)) {
                                    byte b1=decodeTable[c1];
                                    byte b2=decodeTable[c2];
                                    byte b3=decodeTable[c3];
                                    byte b4=decodeTable[c4];
                                    resultBytes[readBuffer++]=(byte) ((b1<<2)|(b2>>4));
                                    resultBytes[readBuffer++]=(byte) (((b2&0xf)<<4)|((b3>>2)&0xf));
                                    resultBytes[readBuffer++]=(byte) ((b3<<6)|b4);
                                    decodedBytes=resultBytes;
                                } else if (isPadding(c3)&&isPadding(c4)) {
                                    if ((decodeTable[c2]&0xF)!=0) {
                                        validInput=false;
                                    } else {
                                        byte[] partialResult=new byte[(bufferSize-1)*3+1];
                                        System.arraycopy(resultBytes,0,partialResult,0,(bufferSize-1)*3);
                                        partialResult[readBuffer++]=(byte) ((decodeTable[c1]<<2)|(decodeTable[c2]>>4));
                                        decodedBytes=partialResult;
                                    }
                                } else if (!isPadding(c3)&&isPadding(c4)) {
                                    byte b3=decodeTable[c3];
                                    if ((b3&3)!=0) {
                                        validInput=false;
                                    } else {
                                        byte[] partialResult=new byte[(bufferSize-1)*3+2];
                                        System.arraycopy(resultBytes,0,partialResult,0,(bufferSize-1)*3);
                                        partialResult[readBuffer++]=(byte) ((decodeTable[c1]<<2)|(decodeTable[c2]>>4));
                                        partialResult[readBuffer++]=(byte) (((decodeTable[c2]&0xf)<<4)|((b3>>2)&0xf));
                                        decodedBytes=partialResult;
                                    }
                                } else {
                                    // This branch is reached when '=' in the third place is
                                    // followed by a symbol in the fourth.
                                    validInput=false;
                                }
                            } else {
                                validInput=false;
                            }
                        } else {
                            validInput=false;
                        }
                    }
                }
            }
        }
        // Any failed check leaves decodedBytes null here, so the String constructor throws instead
        // of returning a result.
        return new String(decodedBytes);
    }
    public static boolean isValidBase64Char(char c) {
        // Callers must pass chars below 255, the table size.
        return decodeTable[c]!=-1;
    }
    public static boolean isPadding(char c) {
        return c=='=';
    }
}
