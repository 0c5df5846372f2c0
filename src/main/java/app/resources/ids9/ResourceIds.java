/*
 * Holds fixed integer values for the rest of the program and does no work of its own. There are
 * 602 single int constants, each between 0 and 122, followed by 33 int arrays of much larger
 * values. Every member is public, static and final, so callers read them by name, and the class
 * keeps no state beyond what its initializer sets. The single constants are compile-time constants
 * that javac copies into each class that reads them. Each array is built once when the class
 * initializes, and all readers then share that one array object through the field.
 */
package app.resources.ids9;

/**
 * The class is final and has no methods, so nothing can extend it and every member is reached
 * statically as ResourceIds.NAME. Reading an array field triggers class initialization; reading
 * one of the single int constants does not, because constant variables are inlined.
 */
public final class ResourceIds
{
	/**
	 * The value is written in eight-digit hexadecimal but is small: 0x00000023 is 2 × 16 + 3 = 35.
	 * Because the initializer is a constant expression, the number is inlined into every caller's
	 * bytecode. Editing it here has no effect on already-compiled callers until they are rebuilt
	 * as well.
	 */
	public static final int RES_001 = 0x00000023;
	/**
	 * Values repeat across fields: this 4 is also the value of RES_008, RES_042 and others. Java
	 * rejects duplicate case labels, so two equal fields cannot both label cases of the same
	 * switch. Once a value has been read, there is no way to tell which field supplied it.
	 */
	public static final int RES_002 = 0x00000004;
	public static final int RES_003 = 0x00000002;
	public static final int RES_004 = 0x0000000d;
	public static final int RES_005 = 0x00000058;
	public static final int RES_006 = 0x00000012;
	public static final int RES_007 = 0x00000056;
	public static final int RES_008 = 0x00000004;
	public static final int RES_009 = 0x00000012;
	public static final int RES_010 = 0x0000002c;
	public static final int RES_011 = 0x0000000e;
	public static final int RES_012 = 0x00000006;
	public static final int RES_013 = 0x00000009;
	public static final int RES_014 = 0x00000019;
	public static final int RES_015 = 0x00000045;
	public static final int RES_016 = 0x00000006;
	public static final int RES_017 = 0x00000001;
	public static final int RES_018 = 0x00000002;
	public static final int RES_019 = 0x00000031;
	public static final int RES_020 = 0x0000000c;
	public static final int RES_021 = 0x00000002;
	public static final int RES_022 = 0x00000001;
	public static final int RES_023 = 0x00000001;
	/**
	 * This is one of many fields equal to zero, alongside RES_030, RES_043 and RES_079. Zero is
	 * also the default of any int field or array slot that was never assigned, so a zero read
	 * elsewhere does not by itself show that this constant was its source.
	 */
	public static final int RES_024 = 0x00000000;
	public static final int RES_025 = 0x00000047;
	public static final int RES_026 = 0x00000056;
	public static final int RES_027 = 0x0000000a;
	public static final int RES_028 = 0x00000020;
	public static final int RES_029 = 0x00000005;
	public static final int RES_030 = 0x00000000;
	public static final int RES_031 = 0x0000000b;
	public static final int RES_032 = 0x00000009;
	public static final int RES_033 = 0x0000006a;
	public static final int RES_034 = 0x00000073;
	public static final int RES_035 = 0x0000002d;
	public static final int RES_036 = 0x0000005d;
	public static final int RES_037 = 0x00000037;
	public static final int RES_038 = 0x00000001;
	public static final int RES_039 = 0x00000055;
	public static final int RES_040 = 0x00000002;
	public static final int RES_041 = 0x00000013;
	public static final int RES_042 = 0x00000004;
	public static final int RES_043 = 0x00000000;
	public static final int RES_044 = 0x0000000b;
	public static final int RES_045 = 0x00000048;
	public static final int RES_046 = 0x00000002;
	public static final int RES_047 = 0x00000006;
	public static final int RES_048 = 0x0000006d;
	public static final int RES_049 = 0x0000000f;
	public static final int RES_050 = 0x00000001;
	public static final int RES_051 = 0x00000016;
	public static final int RES_052 = 0x0000001c;
	public static final int RES_053 = 0x00000006;
	public static final int RES_054 = 0x0000000c;
	public static final int RES_055 = 0x00000001;
	public static final int RES_056 = 0x00000001;
	public static final int RES_057 = 0x00000034;
	public static final int RES_058 = 0x00000008;
	public static final int RES_059 = 0x00000051;
	public static final int RES_060 = 0x00000027;
	public static final int RES_061 = 0x00000003;
	public static final int RES_062 = 0x00000020;
	public static final int RES_063 = 0x0000006f;
	public static final int RES_064 = 0x00000046;
	public static final int RES_065 = 0x0000004f;
	public static final int RES_066 = 0x00000003;
	public static final int RES_067 = 0x00000008;
	public static final int RES_068 = 0x0000000d;
	public static final int RES_069 = 0x00000004;
	public static final int RES_070 = 0x0000000b;
	public static final int RES_071 = 0x0000005a;
	public static final int RES_072 = 0x00000009;
	public static final int RES_073 = 0x00000013;
	public static final int RES_074 = 0x0000001b;
	public static final int RES_075 = 0x0000000f;
	public static final int RES_076 = 0x00000005;
	public static final int RES_077 = 0x00000003;
	public static final int RES_078 = 0x00000007;
	public static final int RES_079 = 0x00000000;
	public static final int RES_080 = 0x00000050;
	public static final int RES_081 = 0x00000005;
	public static final int RES_082 = 0x00000005;
	public static final int RES_083 = 0x0000003f;
	public static final int RES_084 = 0x00000069;
	public static final int RES_085 = 0x00000017;
	public static final int RES_086 = 0x0000001d;
	public static final int RES_087 = 0x00000049;
	public static final int RES_088 = 0x00000044;
	public static final int RES_089 = 0x00000004;
	public static final int RES_090 = 0x00000007;
	public static final int RES_091 = 0x00000025;
	public static final int RES_092 = 0x00000004;
	public static final int RES_093 = 0x00000000;
	public static final int RES_094 = 0x00000052;
	public static final int RES_095 = 0x00000003;
	public static final int RES_096 = 0x0000005f;
	public static final int RES_097 = 0x00000000;
	public static final int RES_098 = 0x00000010;
	public static final int RES_099 = 0x00000010;
	public static final int RES_100 = 0x00000001;
	public static final int RES_101 = 0x00000066;
	public static final int RES_102 = 0x00000007;
	public static final int RES_103 = 0x00000005;
	public static final int RES_104 = 0x00000014;
	public static final int RES_105 = 0x00000009;
	/**
	 * 0x76 is 7 × 16 + 6 = 118, among the largest single values here. Only four fields go higher,
	 * the largest being RES_428 at 0x7a.
	 */
	public static final int RES_106 = 0x00000076;
	public static final int RES_107 = 0x00000001;
	public static final int RES_108 = 0x00000044;
	public static final int RES_109 = 0x00000003;
	public static final int RES_110 = 0x0000000d;
	public static final int RES_111 = 0x00000017;
	public static final int RES_112 = 0x00000006;
	public static final int RES_113 = 0x00000035;
	public static final int RES_114 = 0x00000012;
	public static final int RES_115 = 0x00000004;
	public static final int RES_116 = 0x00000049;
	public static final int RES_117 = 0x00000001;
	public static final int RES_118 = 0x00000010;
	public static final int RES_119 = 0x00000005;
	public static final int RES_120 = 0x00000018;
	public static final int RES_121 = 0x00000040;
	public static final int RES_122 = 0x00000063;
	public static final int RES_123 = 0x00000017;
	public static final int RES_124 = 0x0000001c;
	public static final int RES_125 = 0x00000000;
	public static final int RES_126 = 0x0000004e;
	public static final int RES_127 = 0x0000001b;
	public static final int RES_128 = 0x0000000a;
	public static final int RES_129 = 0x00000016;
	public static final int RES_130 = 0x00000059;
	public static final int RES_131 = 0x00000001;
	public static final int RES_132 = 0x0000003c;
	public static final int RES_133 = 0x00000003;
	public static final int RES_134 = 0x00000019;
	public static final int RES_135 = 0x00000062;
	public static final int RES_136 = 0x0000001d;
	public static final int RES_137 = 0x00000070;
	public static final int RES_138 = 0x0000005a;
	public static final int RES_139 = 0x00000042;
	public static final int RES_140 = 0x00000029;
	public static final int RES_141 = 0x0000001a;
	public static final int RES_142 = 0x00000057;
	public static final int RES_143 = 0x00000008;
	public static final int RES_144 = 0x00000069;
	public static final int RES_145 = 0x0000004b;
	public static final int RES_146 = 0x00000060;
	public static final int RES_147 = 0x0000003d;
	public static final int RES_148 = 0x00000003;
	public static final int RES_149 = 0x0000005f;
	public static final int RES_150 = 0x00000022;
	public static final int RES_151 = 0x00000008;
	public static final int RES_152 = 0x00000018;
	public static final int RES_153 = 0x00000041;
	public static final int RES_154 = 0x0000004e;
	public static final int RES_155 = 0x00000040;
	public static final int RES_156 = 0x00000011;
	public static final int RES_157 = 0x0000000f;
	public static final int RES_158 = 0x00000005;
	public static final int RES_159 = 0x00000001;
	public static final int RES_160 = 0x0000000a;
	public static final int RES_161 = 0x0000002d;
	public static final int RES_162 = 0x00000030;
	public static final int RES_163 = 0x0000000a;
	public static final int RES_164 = 0x00000041;
	public static final int RES_165 = 0x00000039;
	public static final int RES_166 = 0x00000003;
	public static final int RES_167 = 0x00000068;
	public static final int RES_168 = 0x00000038;
	public static final int RES_169 = 0x0000000b;
	public static final int RES_170 = 0x00000004;
	public static final int RES_171 = 0x00000058;
	public static final int RES_172 = 0x00000061;
	public static final int RES_173 = 0x00000019;
	public static final int RES_174 = 0x00000000;
	public static final int RES_175 = 0x00000005;
	public static final int RES_176 = 0x0000004c;
	public static final int RES_177 = 0x0000001e;
	public static final int RES_178 = 0x0000006e;
	public static final int RES_179 = 0x00000067;
	public static final int RES_180 = 0x00000006;
	public static final int RES_181 = 0x0000002a;
	public static final int RES_182 = 0x00000010;
	public static final int RES_183 = 0x00000011;
	public static final int RES_184 = 0x00000071;
	public static final int RES_185 = 0x00000008;
	public static final int RES_186 = 0x00000007;
	public static final int RES_187 = 0x0000003f;
	public static final int RES_188 = 0x0000000a;
	public static final int RES_189 = 0x00000005;
	public static final int RES_190 = 0x0000001e;
	public static final int RES_191 = 0x0000000c;
	public static final int RES_192 = 0x00000008;
	public static final int RES_193 = 0x0000006c;
	public static final int RES_194 = 0x0000000d;
	public static final int RES_195 = 0x00000057;
	/**
	 * This equals RES_195 just above: both are 0x57, which is 5 × 16 + 7 = 87. Adjacent names do
	 * not imply distinct or increasing values anywhere in this list, so no field's value can be
	 * inferred from its neighbours.
	 */
	public static final int RES_196 = 0x00000057;
	public static final int RES_197 = 0x00000071;
	public static final int RES_198 = 0x00000008;
	public static final int RES_199 = 0x00000015;
	public static final int RES_200 = 0x00000021;
	public static final int RES_201 = 0x0000004f;
	public static final int RES_202 = 0x00000007;
	public static final int RES_203 = 0x00000061;
	public static final int RES_204 = 0x00000031;
	public static final int RES_205 = 0x0000000a;
	public static final int RES_206 = 0x00000041;
	public static final int RES_207 = 0x00000005;
	public static final int RES_208 = 0x00000003;
	public static final int RES_209 = 0x00000065;
	public static final int RES_210 = 0x00000051;
	public static final int RES_211 = 0x00000003;
	public static final int RES_212 = 0x0000001f;
	public static final int RES_213 = 0x00000004;
	public static final int RES_214 = 0x00000043;
	public static final int RES_215 = 0x0000000f;
	public static final int RES_216 = 0x00000000;
	public static final int RES_217 = 0x00000018;
	public static final int RES_218 = 0x0000004f;
	public static final int RES_219 = 0x00000021;
	public static final int RES_220 = 0x0000002f;
	public static final int RES_221 = 0x00000047;
	/**
	 * This is another adjacent pair with the same value: RES_221 and RES_222 are both 0x47, which
	 * is 4 × 16 + 7 = 71.
	 */
	public static final int RES_222 = 0x00000047;
	public static final int RES_223 = 0x00000046;
	public static final int RES_224 = 0x00000063;
	public static final int RES_225 = 0x00000005;
	public static final int RES_226 = 0x0000000c;
	public static final int RES_227 = 0x00000051;
	public static final int RES_228 = 0x0000001d;
	public static final int RES_229 = 0x0000003f;
	public static final int RES_230 = 0x00000007;
	public static final int RES_231 = 0x0000003f;
	public static final int RES_232 = 0x00000002;
	public static final int RES_233 = 0x00000004;
	public static final int RES_234 = 0x00000006;
	public static final int RES_235 = 0x00000000;
	public static final int RES_236 = 0x00000046;
	public static final int RES_237 = 0x00000078;
	/**
	 * 0x79 is 121, one above RES_237 just before it and one below the largest value in the list,
	 * RES_428 at 122.
	 */
	public static final int RES_238 = 0x00000079;
	public static final int RES_239 = 0x00000033;
	public static final int RES_240 = 0x00000026;
	public static final int RES_241 = 0x0000000e;
	public static final int RES_242 = 0x00000012;
	public static final int RES_243 = 0x0000000a;
	public static final int RES_244 = 0x00000010;
	public static final int RES_245 = 0x00000000;
	public static final int RES_246 = 0x00000019;
	public static final int RES_247 = 0x0000000e;
	public static final int RES_248 = 0x0000002e;
	public static final int RES_249 = 0x0000005c;
	public static final int RES_250 = 0x00000017;
	public static final int RES_251 = 0x00000021;
	public static final int RES_252 = 0x0000002f;
	public static final int RES_253 = 0x00000004;
	public static final int RES_254 = 0x00000016;
	public static final int RES_255 = 0x00000002;
	public static final int RES_256 = 0x0000000e;
	public static final int RES_257 = 0x0000004a;
	public static final int RES_258 = 0x00000036;
	public static final int RES_259 = 0x00000042;
	public static final int RES_260 = 0x00000000;
	public static final int RES_261 = 0x00000020;
	public static final int RES_262 = 0x00000000;
	public static final int RES_263 = 0x00000002;
	public static final int RES_264 = 0x0000000e;
	public static final int RES_265 = 0x00000001;
	public static final int RES_266 = 0x00000008;
	public static final int RES_267 = 0x00000035;
	public static final int RES_268 = 0x00000068;
	public static final int RES_269 = 0x00000048;
	public static final int RES_270 = 0x0000000a;
	public static final int RES_271 = 0x00000007;
	public static final int RES_272 = 0x0000003c;
	public static final int RES_273 = 0x00000001;
	public static final int RES_274 = 0x0000006b;
	public static final int RES_275 = 0x0000005e;
	public static final int RES_276 = 0x00000027;
	public static final int RES_277 = 0x00000016;
	public static final int RES_278 = 0x00000059;
	public static final int RES_279 = 0x00000014;
	public static final int RES_280 = 0x00000001;
	public static final int RES_281 = 0x0000000f;
	public static final int RES_282 = 0x00000011;
	public static final int RES_283 = 0x0000000e;
	public static final int RES_284 = 0x0000003e;
	public static final int RES_285 = 0x00000012;
	public static final int RES_286 = 0x00000004;
	public static final int RES_287 = 0x0000005a;
	public static final int RES_288 = 0x00000058;
	public static final int RES_289 = 0x00000006;
	public static final int RES_290 = 0x00000039;
	public static final int RES_291 = 0x00000003;
	public static final int RES_292 = 0x00000002;
	public static final int RES_293 = 0x00000008;
	public static final int RES_294 = 0x0000004e;
	/**
	 * Every single constant here lies between 0 and 122, so each fits in a Java byte, whose range
	 * is -128 to 127, without loss. This one, 0x65, is 6 × 16 + 5 = 101.
	 */
	public static final int RES_295 = 0x00000065;
	public static final int RES_296 = 0x00000014;
	public static final int RES_297 = 0x00000054;
	public static final int RES_298 = 0x00000005;
	public static final int RES_299 = 0x00000007;
	public static final int RES_300 = 0x00000018;
	public static final int RES_301 = 0x0000004d;
	public static final int RES_302 = 0x00000064;
	public static final int RES_303 = 0x00000007;
	public static final int RES_304 = 0x00000017;
	public static final int RES_305 = 0x00000010;
	public static final int RES_306 = 0x00000015;
	public static final int RES_307 = 0x00000011;
	public static final int RES_308 = 0x00000003;
	public static final int RES_309 = 0x00000011;
	public static final int RES_310 = 0x0000000d;
	public static final int RES_311 = 0x00000001;
	public static final int RES_312 = 0x0000003b;
	public static final int RES_313 = 0x00000001;
	public static final int RES_314 = 0x00000004;
	public static final int RES_315 = 0x00000077;
	public static final int RES_316 = 0x00000011;
	public static final int RES_317 = 0x00000000;
	public static final int RES_318 = 0x0000000d;
	public static final int RES_319 = 0x00000004;
	public static final int RES_320 = 0x0000001c;
	public static final int RES_321 = 0x00000009;
	public static final int RES_322 = 0x00000010;
	public static final int RES_323 = 0x00000005;
	public static final int RES_324 = 0x00000007;
	public static final int RES_325 = 0x00000008;
	public static final int RES_326 = 0x00000052;
	public static final int RES_327 = 0x0000005e;
	public static final int RES_328 = 0x0000002b;
	public static final int RES_329 = 0x00000003;
	public static final int RES_330 = 0x00000001;
	public static final int RES_331 = 0x00000028;
	public static final int RES_332 = 0x00000007;
	public static final int RES_333 = 0x00000006;
	public static final int RES_334 = 0x00000042;
	public static final int RES_335 = 0x00000007;
	public static final int RES_336 = 0x0000005c;
	public static final int RES_337 = 0x00000033;
	public static final int RES_338 = 0x00000004;
	public static final int RES_339 = 0x00000044;
	public static final int RES_340 = 0x0000000c;
	public static final int RES_341 = 0x00000007;
	public static final int RES_342 = 0x0000000b;
	public static final int RES_343 = 0x00000002;
	public static final int RES_344 = 0x00000026;
	public static final int RES_345 = 0x00000001;
	public static final int RES_346 = 0x0000001f;
	public static final int RES_347 = 0x00000043;
	public static final int RES_348 = 0x00000054;
	public static final int RES_349 = 0x0000000c;
	public static final int RES_350 = 0x00000005;
	public static final int RES_351 = 0x00000002;
	public static final int RES_352 = 0x00000016;
	public static final int RES_353 = 0x00000064;
	public static final int RES_354 = 0x00000001;
	public static final int RES_355 = 0x00000003;
	public static final int RES_356 = 0x00000003;
	public static final int RES_357 = 0x00000046;
	public static final int RES_358 = 0x0000001b;
	public static final int RES_359 = 0x0000006a;
	public static final int RES_360 = 0x00000015;
	public static final int RES_361 = 0x0000003d;
	public static final int RES_362 = 0x0000003b;
	public static final int RES_363 = 0x00000050;
	public static final int RES_364 = 0x0000003c;
	public static final int RES_365 = 0x0000002c;
	public static final int RES_366 = 0x0000005b;
	public static final int RES_367 = 0x00000002;
	public static final int RES_368 = 0x00000055;
	public static final int RES_369 = 0x00000004;
	public static final int RES_370 = 0x00000000;
	public static final int RES_371 = 0x00000005;
	public static final int RES_372 = 0x00000007;
	public static final int RES_373 = 0x00000008;
	public static final int RES_374 = 0x00000013;
	public static final int RES_375 = 0x00000002;
	public static final int RES_376 = 0x0000006f;
	public static final int RES_377 = 0x00000060;
	public static final int RES_378 = 0x00000059;
	public static final int RES_379 = 0x0000000b;
	public static final int RES_380 = 0x0000000d;
	public static final int RES_381 = 0x00000041;
	public static final int RES_382 = 0x00000053;
	public static final int RES_383 = 0x0000005e;
	public static final int RES_384 = 0x00000013;
	public static final int RES_385 = 0x00000000;
	public static final int RES_386 = 0x00000043;
	public static final int RES_387 = 0x00000000;
	public static final int RES_388 = 0x00000009;
	public static final int RES_389 = 0x00000002;
	public static final int RES_390 = 0x00000008;
	public static final int RES_391 = 0x00000008;
	public static final int RES_392 = 0x0000004d;
	public static final int RES_393 = 0x00000066;
	public static final int RES_394 = 0x00000052;
	public static final int RES_395 = 0x00000012;
	public static final int RES_396 = 0x00000042;
	public static final int RES_397 = 0x00000045;
	public static final int RES_398 = 0x00000001;
	public static final int RES_399 = 0x00000061;
	public static final int RES_400 = 0x00000012;
	public static final int RES_401 = 0x00000049;
	public static final int RES_402 = 0x00000054;
	public static final int RES_403 = 0x00000067;
	public static final int RES_404 = 0x0000002e;
	public static final int RES_405 = 0x00000037;
	public static final int RES_406 = 0x00000030;
	public static final int RES_407 = 0x00000015;
	public static final int RES_408 = 0x00000048;
	public static final int RES_409 = 0x00000007;
	public static final int RES_410 = 0x00000000;
	public static final int RES_411 = 0x00000039;
	public static final int RES_412 = 0x0000005d;
	public static final int RES_413 = 0x00000006;
	public static final int RES_414 = 0x00000005;
	public static final int RES_415 = 0x0000000b;
	public static final int RES_416 = 0x00000018;
	public static final int RES_417 = 0x00000036;
	public static final int RES_418 = 0x0000001d;
	public static final int RES_419 = 0x00000050;
	public static final int RES_420 = 0x0000001a;
	public static final int RES_421 = 0x00000075;
	public static final int RES_422 = 0x00000000;
	public static final int RES_423 = 0x00000000;
	public static final int RES_424 = 0x0000000a;
	public static final int RES_425 = 0x00000028;
	public static final int RES_426 = 0x00000040;
	public static final int RES_427 = 0x00000036;
	/**
	 * 0x7a is 7 × 16 + 10 = 122, the largest single constant in the file. RES_ARRAY_02, the
	 * longest array, has 123 entries and so valid positions 0 to 122, making 122 exactly its last
	 * position. As a position in RES_ARRAY_03, which has 114 entries and positions 0 to 113, the
	 * same number would be out of range.
	 */
	public static final int RES_428 = 0x0000007a;
	public static final int RES_429 = 0x00000065;
	public static final int RES_430 = 0x00000013;
	public static final int RES_431 = 0x00000070;
	public static final int RES_432 = 0x00000007;
	public static final int RES_433 = 0x00000023;
	public static final int RES_434 = 0x0000003a;
	public static final int RES_435 = 0x00000009;
	public static final int RES_436 = 0x00000002;
	public static final int RES_437 = 0x00000014;
	public static final int RES_438 = 0x00000000;
	public static final int RES_439 = 0x00000008;
	public static final int RES_440 = 0x0000000b;
	public static final int RES_441 = 0x00000001;
	public static final int RES_442 = 0x0000000d;
	public static final int RES_443 = 0x0000001a;
	public static final int RES_444 = 0x0000001a;
	public static final int RES_445 = 0x00000012;
	public static final int RES_446 = 0x00000003;
	public static final int RES_447 = 0x0000001c;
	public static final int RES_448 = 0x0000006a;
	public static final int RES_449 = 0x00000040;
	public static final int RES_450 = 0x00000067;
	public static final int RES_451 = 0x0000004c;
	public static final int RES_452 = 0x00000000;
	public static final int RES_453 = 0x0000003d;
	public static final int RES_454 = 0x0000002a;
	public static final int RES_455 = 0x00000036;
	public static final int RES_456 = 0x0000004a;
	public static final int RES_457 = 0x00000002;
	public static final int RES_458 = 0x00000053;
	public static final int RES_459 = 0x00000005;
	public static final int RES_460 = 0x00000013;
	public static final int RES_461 = 0x00000006;
	public static final int RES_462 = 0x0000000a;
	public static final int RES_463 = 0x00000032;
	public static final int RES_464 = 0x0000004d;
	public static final int RES_465 = 0x00000004;
	public static final int RES_466 = 0x00000000;
	public static final int RES_467 = 0x00000056;
	public static final int RES_468 = 0x00000002;
	public static final int RES_469 = 0x00000011;
	public static final int RES_470 = 0x0000000d;
	public static final int RES_471 = 0x00000060;
	public static final int RES_472 = 0x00000003;
	public static final int RES_473 = 0x00000038;
	public static final int RES_474 = 0x0000006e;
	public static final int RES_475 = 0x00000000;
	public static final int RES_476 = 0x00000012;
	public static final int RES_477 = 0x0000001e;
	public static final int RES_478 = 0x00000005;
	public static final int RES_479 = 0x00000009;
	public static final int RES_480 = 0x0000004b;
	public static final int RES_481 = 0x00000009;
	public static final int RES_482 = 0x00000024;
	public static final int RES_483 = 0x00000002;
	public static final int RES_484 = 0x00000004;
	public static final int RES_485 = 0x00000006;
	public static final int RES_486 = 0x00000016;
	public static final int RES_487 = 0x00000012;
	public static final int RES_488 = 0x00000001;
	public static final int RES_489 = 0x0000000c;
	public static final int RES_490 = 0x0000005b;
	public static final int RES_491 = 0x00000064;
	public static final int RES_492 = 0x00000001;
	public static final int RES_493 = 0x00000002;
	public static final int RES_494 = 0x00000044;
	public static final int RES_495 = 0x00000001;
	public static final int RES_496 = 0x00000069;
	public static final int RES_497 = 0x0000002b;
	public static final int RES_498 = 0x00000035;
	public static final int RES_499 = 0x00000001;
	public static final int RES_500 = 0x00000009;
	public static final int RES_501 = 0x0000000a;
	public static final int RES_502 = 0x0000000d;
	public static final int RES_503 = 0x0000000b;
	public static final int RES_504 = 0x00000021;
	public static final int RES_505 = 0x00000004;
	public static final int RES_506 = 0x00000063;
	public static final int RES_507 = 0x0000003b;
	public static final int RES_508 = 0x00000000;
	public static final int RES_509 = 0x00000008;
	public static final int RES_510 = 0x00000004;
	public static final int RES_511 = 0x00000014;
	public static final int RES_512 = 0x00000006;
	public static final int RES_513 = 0x0000005f;
	public static final int RES_514 = 0x00000004;
	public static final int RES_515 = 0x0000006c;
	public static final int RES_516 = 0x0000003a;
	public static final int RES_517 = 0x00000008;
	public static final int RES_518 = 0x00000037;
	public static final int RES_519 = 0x0000000c;
	public static final int RES_520 = 0x00000003;
	public static final int RES_521 = 0x0000003e;
	public static final int RES_522 = 0x0000000b;
	public static final int RES_523 = 0x00000000;
	public static final int RES_524 = 0x00000029;
	public static final int RES_525 = 0x00000000;
	public static final int RES_526 = 0x00000002;
	public static final int RES_527 = 0x00000004;
	public static final int RES_528 = 0x00000000;
	public static final int RES_529 = 0x00000003;
	public static final int RES_530 = 0x00000001;
	public static final int RES_531 = 0x00000009;
	public static final int RES_532 = 0x00000025;
	public static final int RES_533 = 0x0000004c;
	public static final int RES_534 = 0x0000000a;
	public static final int RES_535 = 0x00000074;
	public static final int RES_536 = 0x00000005;
	public static final int RES_537 = 0x00000006;
	public static final int RES_538 = 0x00000062;
	public static final int RES_539 = 0x00000037;
	public static final int RES_540 = 0x00000010;
	public static final int RES_541 = 0x00000032;
	public static final int RES_542 = 0x0000000f;
	public static final int RES_543 = 0x00000003;
	public static final int RES_544 = 0x0000004b;
	public static final int RES_545 = 0x00000005;
	public static final int RES_546 = 0x00000009;
	public static final int RES_547 = 0x00000009;
	public static final int RES_548 = 0x0000000f;
	public static final int RES_549 = 0x00000003;
	/**
	 * 0x6b is 6 × 16 + 11 = 107. That equals the length of RES_ARRAY_06, one past that array's
	 * last valid position of 106.
	 */
	public static final int RES_550 = 0x0000006b;
	public static final int RES_551 = 0x00000000;
	public static final int RES_552 = 0x0000000e;
	public static final int RES_553 = 0x0000001f;
	public static final int RES_554 = 0x00000038;
	public static final int RES_555 = 0x00000011;
	public static final int RES_556 = 0x00000002;
	public static final int RES_557 = 0x00000000;
	public static final int RES_558 = 0x00000005;
	public static final int RES_559 = 0x00000045;
	public static final int RES_560 = 0x00000002;
	public static final int RES_561 = 0x00000002;
	public static final int RES_562 = 0x00000000;
	public static final int RES_563 = 0x00000006;
	public static final int RES_564 = 0x00000004;
	public static final int RES_565 = 0x00000014;
	public static final int RES_566 = 0x0000000a;
	public static final int RES_567 = 0x00000001;
	public static final int RES_568 = 0x0000000c;
	public static final int RES_569 = 0x00000002;
	public static final int RES_570 = 0x00000020;
	public static final int RES_571 = 0x00000003;
	public static final int RES_572 = 0x0000005d;
	public static final int RES_573 = 0x0000000b;
	public static final int RES_574 = 0x0000000e;
	public static final int RES_575 = 0x00000006;
	public static final int RES_576 = 0x00000003;
	public static final int RES_577 = 0x0000000f;
	public static final int RES_578 = 0x00000003;
	public static final int RES_579 = 0x00000009;
	public static final int RES_580 = 0x00000008;
	public static final int RES_581 = 0x00000007;
	public static final int RES_582 = 0x0000001f;
	public static final int RES_583 = 0x0000000e;
	public static final int RES_584 = 0x00000001;
	public static final int RES_585 = 0x0000000f;
	public static final int RES_586 = 0x00000043;
	public static final int RES_587 = 0x00000068;
	public static final int RES_588 = 0x0000004a;
	public static final int RES_589 = 0x00000007;
	public static final int RES_590 = 0x0000000f;
	public static final int RES_591 = 0x00000011;
	public static final int RES_592 = 0x00000000;
	public static final int RES_593 = 0x0000003a;
	public static final int RES_594 = 0x00000009;
	public static final int RES_595 = 0x00000022;
	public static final int RES_596 = 0x00000034;
	public static final int RES_597 = 0x0000001e;
	public static final int RES_598 = 0x0000003b;
	public static final int RES_599 = 0x00000006;
	public static final int RES_600 = 0x00000006;
	public static final int RES_601 = 0x00000011;
	/**
	 * This is the last of the 602 single constants; 0x5b is 5 × 16 + 11 = 91. The names run from
	 * 001 to 602 with no gaps, while the values follow no order, as this 91 right after RES_601's
	 * 17 shows.
	 */
	public static final int RES_602 = 0x0000005b;
	/**
	 * These are ten values with no gaps, 0x7f030088 through 0x7f030091, so entry i equals
	 * 0x7f030088 + i; for i = 9 that is 0x7f030091. The length of 10 comes from the initializer,
	 * and every use of the field reads the same array built at class initialization.
	 */
	public static final int [] RES_ARRAY_01 = new int []
	{
		0x7f030088, 0x7f030089, 0x7f03008a, 0x7f03008b, 0x7f03008c, 0x7f03008d, 0x7f03008e, 0x7f03008f, 0x7f030090, 0x7f030091
	};
	/**
	 * This is the longest array here, with 123 entries in strictly ascending numeric order: 27
	 * values beginning 0x0101 come first, then 96 beginning 0x7f03. Because the order is sorted, a
	 * value's position can be found with java.util.Arrays.binarySearch. Inserting or removing an
	 * entry shifts the position of every entry after it.
	 */
	public static final int [] RES_ARRAY_02 = new int []
	{
		0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x0101011f, 0x01010120, 0x0101013f, 0x01010140, 0x0101031f, 0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103b5, 0x010103b6, 0x010103fa, 0x01010440, 0x7f03002f, 0x7f030030, 0x7f030050, 0x7f030051, 0x7f030052, 0x7f030092, 0x7f0300dd, 0x7f0300de, 0x7f03012b, 0x7f03016b,
		0x7f03016c, 0x7f03016d, 0x7f03016e, 0x7f03016f, 0x7f030170, 0x7f030171, 0x7f030172, 0x7f030173, 0x7f030174, 0x7f030175, 0x7f030176, 0x7f030177, 0x7f030179, 0x7f03017a, 0x7f03017b, 0x7f03017c, 0x7f03017d, 0x7f030230, 0x7f030231, 0x7f030232, 0x7f030233, 0x7f030234, 0x7f030235, 0x7f030236, 0x7f030237, 0x7f030238, 0x7f030239, 0x7f03023a, 0x7f03023b, 0x7f03023c, 0x7f03023d, 0x7f03023e, 0x7f03023f, 0x7f030240, 0x7f030241, 0x7f030242, 0x7f030243, 0x7f030244, 0x7f030245, 0x7f030246,
		0x7f030247, 0x7f030248, 0x7f030249, 0x7f03024a, 0x7f03024b, 0x7f03024c, 0x7f03024d, 0x7f03024e, 0x7f03024f, 0x7f030250, 0x7f030251, 0x7f030252, 0x7f030253, 0x7f030254, 0x7f030255, 0x7f030256, 0x7f030257, 0x7f030258, 0x7f030259, 0x7f03025a, 0x7f03025b, 0x7f03025c, 0x7f03025d, 0x7f03025f, 0x7f030260, 0x7f030261, 0x7f030262, 0x7f030263, 0x7f030264, 0x7f030265, 0x7f030266, 0x7f030267, 0x7f03026a, 0x7f03026e, 0x7f0302bf, 0x7f0302c0, 0x7f0302e8, 0x7f0302ef,
		0x7f0302f4, 0x7f030304, 0x7f030305, 0x7f030306, 0x7f0303e5, 0x7f0303e7, 0x7f0303e9, 0x7f0303fa
	};
	/**
	 * This array has 114 entries, also strictly ascending, with 25 values beginning 0x0101 before
	 * 89 beginning 0x7f03. It shares much with RES_ARRAY_02 but differs at the edges. It adds
	 * 0x7f030228 and 0x7f03026b, and its last entry is 0x7f03026e, so the higher values that
	 * RES_ARRAY_02 holds are absent.
	 */
	public static final int [] RES_ARRAY_03 = new int []
	{
		0x010100c4, 0x010100d5, 0x010100d6, 0x010100d7, 0x010100d8, 0x010100d9, 0x010100dc, 0x010100f4, 0x010100f5, 0x010100f6, 0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x0101011f, 0x01010120, 0x0101013f, 0x01010140, 0x010103b3, 0x010103b4, 0x010103b5, 0x010103b6, 0x01010440, 0x0101053b, 0x0101053c, 0x7f030050, 0x7f030051, 0x7f030052, 0x7f030092, 0x7f0300b0, 0x7f0300b1, 0x7f0300b2, 0x7f0300b3, 0x7f0300b4, 0x7f0300da, 0x7f0300dd,
		0x7f0300de, 0x7f03016b, 0x7f03016c, 0x7f03016d, 0x7f03016e, 0x7f03016f, 0x7f030170, 0x7f030171, 0x7f030172, 0x7f030173, 0x7f030174, 0x7f030175, 0x7f030176, 0x7f030177, 0x7f030179, 0x7f03017a, 0x7f03017b, 0x7f03017c, 0x7f03017d, 0x7f030228, 0x7f030230, 0x7f030231, 0x7f030232, 0x7f030233, 0x7f030234, 0x7f030235, 0x7f030236, 0x7f030237, 0x7f030238, 0x7f030239, 0x7f03023a, 0x7f03023b, 0x7f03023c, 0x7f03023d, 0x7f03023e, 0x7f03023f, 0x7f030240, 0x7f030241, 0x7f030242, 0x7f030243,
		0x7f030244, 0x7f030245, 0x7f030246, 0x7f030247, 0x7f030248, 0x7f030249, 0x7f03024a, 0x7f03024b, 0x7f03024c, 0x7f03024d, 0x7f03024e, 0x7f03024f, 0x7f030250, 0x7f030251, 0x7f030252, 0x7f030253, 0x7f030254, 0x7f030255, 0x7f030256, 0x7f030257, 0x7f030258, 0x7f030259, 0x7f03025a, 0x7f03025b, 0x7f03025c, 0x7f03025d, 0x7f03025f, 0x7f030260, 0x7f030261, 0x7f030262, 0x7f030263, 0x7f030264, 0x7f030265, 0x7f030266, 0x7f030267, 0x7f03026a, 0x7f03026b, 0x7f03026e
	};
	/**
	 * These are four consecutive values, 0x7f03030f to 0x7f030312, so entry i is 0x7f03030f + i
	 * and position 3 holds 0x7f030312.
	 */
	public static final int [] RES_ARRAY_04 = new int []
	{
		0x7f03030f, 0x7f030310, 0x7f030311, 0x7f030312
	};
	/**
	 * These are two ascending values that are not adjacent numbers; with length 2, the only valid
	 * positions are 0 and 1.
	 */
	public static final int [] RES_ARRAY_05 = new int []
	{
		0x7f0300e0, 0x7f0302f3
	};
	/**
	 * This array has 107 ascending entries, and its first 27, the whole 0x0101 block, match
	 * RES_ARRAY_02 position for position. After that the two diverge: this array lacks 0x7f0300de
	 * and 0x7f030233 and adds 0x7f0302c1. So one value can sit at different positions: 0x7f03012b
	 * is at position 34 here but at 35 in RES_ARRAY_02, where position 34 holds 0x7f0300de
	 * instead.
	 */
	public static final int [] RES_ARRAY_06 = new int []
	{
		0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x0101011f, 0x01010120, 0x0101013f, 0x01010140, 0x0101031f, 0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103b5, 0x010103b6, 0x010103fa, 0x01010440, 0x7f03002f, 0x7f030030, 0x7f030050, 0x7f030051, 0x7f030052, 0x7f030092, 0x7f0300dd, 0x7f03012b,
		0x7f03016b, 0x7f03016c, 0x7f03016d, 0x7f03016e, 0x7f03016f, 0x7f030170, 0x7f030171, 0x7f030172, 0x7f030173, 0x7f030174, 0x7f030175, 0x7f030176, 0x7f030177, 0x7f030179, 0x7f03017a, 0x7f03017b, 0x7f03017c, 0x7f03017d, 0x7f030230, 0x7f030231, 0x7f030232, 0x7f030236, 0x7f03023a, 0x7f03023b, 0x7f03023c, 0x7f03023f, 0x7f030240, 0x7f030241, 0x7f030242, 0x7f030243, 0x7f030244, 0x7f030245, 0x7f030246, 0x7f030247, 0x7f030248, 0x7f030249, 0x7f03024a, 0x7f03024d,
		0x7f030252, 0x7f030253, 0x7f030256, 0x7f030257, 0x7f030258, 0x7f030259, 0x7f03025a, 0x7f03025b, 0x7f03025c, 0x7f03025d, 0x7f03025f, 0x7f030260, 0x7f030261, 0x7f030262, 0x7f030263, 0x7f030264, 0x7f030265, 0x7f030266, 0x7f030267, 0x7f03026a, 0x7f03026e, 0x7f0302bf, 0x7f0302c0, 0x7f0302c1, 0x7f0302e8, 0x7f0302ef, 0x7f0302f4, 0x7f030304, 0x7f030305, 0x7f030306, 0x7f0303e5, 0x7f0303e7, 0x7f0303e9, 0x7f0303fa
	};
	/**
	 * This array has 121 ascending entries. Its 0x0101 block has 29 values, two more than
	 * RES_ARRAY_02's, because it also holds 0x010101b5 and 0x010101b6. Its 0x7f03 block opens with
	 * 0x7f030000, the smallest such value in the file. It omits 0x7f030242, 0x7f030259 and
	 * 0x7f0303fa, all of which RES_ARRAY_02 holds.
	 */
	public static final int [] RES_ARRAY_07 = new int []
	{
		0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x0101011f, 0x01010120, 0x0101013f, 0x01010140, 0x010101b5, 0x010101b6, 0x0101031f, 0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103b5, 0x010103b6, 0x010103fa, 0x01010440, 0x7f030000, 0x7f03002f, 0x7f030030, 0x7f030050, 0x7f030051, 0x7f030052, 0x7f030092, 0x7f0300dd, 0x7f0300de, 0x7f03011e, 0x7f03012b,
		0x7f03016b, 0x7f03016c, 0x7f03016d, 0x7f03016e, 0x7f03016f, 0x7f030170, 0x7f030171, 0x7f030172, 0x7f030173, 0x7f030174, 0x7f030175, 0x7f030176, 0x7f030177, 0x7f030179, 0x7f03017a, 0x7f03017b, 0x7f03017c, 0x7f03017d, 0x7f030230, 0x7f030231, 0x7f030232, 0x7f030233, 0x7f030234, 0x7f030235, 0x7f030236, 0x7f030237, 0x7f030238, 0x7f030239, 0x7f03023a, 0x7f03023b, 0x7f03023c, 0x7f03023d, 0x7f03023e, 0x7f03023f, 0x7f030240, 0x7f030241, 0x7f030243, 0x7f030244, 0x7f030245, 0x7f030246, 0x7f030247,
		0x7f030248, 0x7f030249, 0x7f03024a, 0x7f03024b, 0x7f03024c, 0x7f03024d, 0x7f03024e, 0x7f03024f, 0x7f030250, 0x7f030251, 0x7f030252, 0x7f030253, 0x7f030254, 0x7f030255, 0x7f030256, 0x7f030257, 0x7f030258, 0x7f03025a, 0x7f03025b, 0x7f03025c, 0x7f03025d, 0x7f03025f, 0x7f030260, 0x7f030261, 0x7f030262, 0x7f030263, 0x7f030264, 0x7f030265, 0x7f030266, 0x7f030267, 0x7f03026a, 0x7f03026e, 0x7f0302bf, 0x7f0302c0, 0x7f0302e8, 0x7f0302ef, 0x7f0302f4, 0x7f030306, 0x7f0303e7, 0x7f0303e9
	};
	/**
	 * These are eleven ascending values, all beginning 0x7f03: 0x7f030038, a run from 0x7f030105
	 * to 0x7f03010a, a second run from 0x7f03010f to 0x7f030111, and finally 0x7f0302a9. The four
	 * values between the runs, 0x7f03010b through 0x7f03010e, are absent.
	 */
	public static final int [] RES_ARRAY_08 = new int []
	{
		0x7f030038, 0x7f030105, 0x7f030106, 0x7f030107, 0x7f030108, 0x7f030109, 0x7f03010a, 0x7f03010f, 0x7f030110, 0x7f030111, 0x7f0302a9
	};
	/**
	 * These are fourteen ascending values, all beginning 0x7f03, including the runs 0x7f0301b3 to
	 * 0x7f0301b6 and 0x7f03031e to 0x7f030320. The last, 0x7f0303fc, sits at position 13.
	 */
	public static final int [] RES_ARRAY_09 = new int []
	{
		0x7f03002e, 0x7f03005e, 0x7f030072, 0x7f0300ee, 0x7f030102, 0x7f0301b3, 0x7f0301b4, 0x7f0301b5, 0x7f0301b6, 0x7f0302d8, 0x7f03031e, 0x7f03031f, 0x7f030320, 0x7f0303fc
	};
	/**
	 * This array has nineteen ascending values. The first twelve begin 0x0101 and include the
	 * complete run 0x0101031f to 0x01010328, ten consecutive values at positions 0 to 9; the
	 * remaining seven begin 0x7f03. Every value of RES_ARRAY_29 appears here, and its first eleven
	 * sit one position later here because this array starts with 0x0101031f.
	 */
	public static final int [] RES_ARRAY_10 = new int []
	{
		0x0101031f, 0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103fa, 0x01010440, 0x7f030104, 0x7f03018a, 0x7f0302bf, 0x7f0302c1, 0x7f0303e5, 0x7f0303e7, 0x7f0303e9
	};
	/**
	 * This array has 21 ascending values. Compared with RES_ARRAY_10, it lacks 0x01010320,
	 * 0x01010321 and 0x7f0303e5, and it ends with the run 0x7f0303fe to 0x7f030402.
	 */
	public static final int [] RES_ARRAY_11 = new int []
	{
		0x0101031f, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103fa, 0x01010440, 0x7f030104, 0x7f03018a, 0x7f0302bf, 0x7f0302c1, 0x7f0303e7, 0x7f0303e9, 0x7f0303fe, 0x7f0303ff, 0x7f030400, 0x7f030401, 0x7f030402
	};
	/**
	 * These are twelve ascending values, all beginning 0x7f03, with the run 0x7f0302ea to
	 * 0x7f0302ed at positions 6 to 9.
	 */
	public static final int [] RES_ARRAY_12 = new int []
	{
		0x7f030104, 0x7f03012b, 0x7f03018a, 0x7f0301d5, 0x7f0302c1, 0x7f0302e8, 0x7f0302ea, 0x7f0302eb, 0x7f0302ec, 0x7f0302ed, 0x7f03033c, 0x7f0303e7
	};
	/**
	 * This array has 21 ascending values that match RES_ARRAY_11 at positions 0 to 15. From
	 * position 16 on, the two are offset by one: this array holds 0x7f0303fd to 0x7f030401 where
	 * RES_ARRAY_11 holds 0x7f0303fe to 0x7f030402. So position 17 gives 0x7f0303fe here but
	 * 0x7f0303ff there.
	 */
	public static final int [] RES_ARRAY_13 = new int []
	{
		0x0101031f, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103fa, 0x01010440, 0x7f030104, 0x7f03018a, 0x7f0302bf, 0x7f0302c1, 0x7f0303e7, 0x7f0303e9, 0x7f0303fd, 0x7f0303fe, 0x7f0303ff, 0x7f030400, 0x7f030401
	};
	/**
	 * These are thirteen ascending values beginning 0x7f03, from 0x7f03018a at position 0 to
	 * 0x7f0303f9 at position 12. Most come in short runs, such as 0x7f0303f7 to 0x7f0303f9.
	 */
	public static final int [] RES_ARRAY_14 = new int []
	{
		0x7f03018a, 0x7f0302c1, 0x7f0302c2, 0x7f0302c3, 0x7f0302cf, 0x7f0302d1, 0x7f0302d2, 0x7f0303eb, 0x7f0303ec, 0x7f0303ed, 0x7f0303f7, 0x7f0303f8, 0x7f0303f9
	};
	/**
	 * This array has 75 ascending values: nine beginning 0x0101, then 0x7f03 values including the
	 * unbroken run 0x7f030230 to 0x7f030251, which is 0x251 − 0x230 + 1 = 34 entries. The sequence
	 * then skips 0x7f030252 and 0x7f03025e. It closes with four non-consecutive values from
	 * 0x7f0302a2 to 0x7f0302ad.
	 */
	public static final int [] RES_ARRAY_15 = new int []
	{
		0x010100c4, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x010103b5, 0x010103b6, 0x7f030050, 0x7f030051, 0x7f030052, 0x7f030092, 0x7f0300dd, 0x7f0300de, 0x7f030230, 0x7f030231, 0x7f030232, 0x7f030233, 0x7f030234, 0x7f030235, 0x7f030236, 0x7f030237, 0x7f030238, 0x7f030239, 0x7f03023a, 0x7f03023b, 0x7f03023c, 0x7f03023d, 0x7f03023e, 0x7f03023f, 0x7f030240, 0x7f030241, 0x7f030242,
		0x7f030243, 0x7f030244, 0x7f030245, 0x7f030246, 0x7f030247, 0x7f030248, 0x7f030249, 0x7f03024a, 0x7f03024b, 0x7f03024c, 0x7f03024d, 0x7f03024e, 0x7f03024f, 0x7f030250, 0x7f030251, 0x7f030253, 0x7f030254, 0x7f030255, 0x7f030256, 0x7f030257, 0x7f030258, 0x7f030259, 0x7f03025a, 0x7f03025b, 0x7f03025c, 0x7f03025d, 0x7f03025f, 0x7f030260, 0x7f030261, 0x7f030262, 0x7f030263, 0x7f030264, 0x7f030265, 0x7f030266, 0x7f030267, 0x7f03026a, 0x7f03026e,
		0x7f0302a2, 0x7f0302a6, 0x7f0302ab, 0x7f0302ad
	};
	/**
	 * These are six consecutive values, 0x7f0302ae to 0x7f0302b3. RES_ARRAY_18 begins at
	 * 0x7f0302b5, and the value between them, 0x7f0302b4, appears only in RES_ARRAY_21.
	 */
	public static final int [] RES_ARRAY_16 = new int []
	{
		0x7f0302ae, 0x7f0302af, 0x7f0302b0, 0x7f0302b1, 0x7f0302b2, 0x7f0302b3
	};
	/**
	 * These are ten ascending values, all beginning 0x7f03. Several, such as 0x7f03002f,
	 * 0x7f030030 and 0x7f03012b, also occur in RES_ARRAY_02, RES_ARRAY_06 and RES_ARRAY_07.
	 */
	public static final int [] RES_ARRAY_17 = new int []
	{
		0x7f03002f, 0x7f030030, 0x7f03012b, 0x7f0302be, 0x7f0302c0, 0x7f0302e8, 0x7f030304, 0x7f030305, 0x7f030306, 0x7f0303e7
	};
	/**
	 * These are eight consecutive values, 0x7f0302b5 to 0x7f0302bc, so entry i is 0x7f0302b5 + i
	 * and position 7 holds 0x7f0302bc.
	 */
	public static final int [] RES_ARRAY_18 = new int []
	{
		0x7f0302b5, 0x7f0302b6, 0x7f0302b7, 0x7f0302b8, 0x7f0302b9, 0x7f0302ba, 0x7f0302bb, 0x7f0302bc
	};
	/**
	 * These are two ascending values, 0x7f0302d0 and 0x7f0302d3, which are three apart rather than
	 * adjacent.
	 */
	public static final int [] RES_ARRAY_19 = new int []
	{
		0x7f0302d0, 0x7f0302d3
	};
	/**
	 * This array has 25 ascending values. Its nine values beginning 0x0101 start at 0x01010095,
	 * the smallest number in any array of this class. The 0x7f03 part ends with the runs
	 * 0x7f0303a3 to 0x7f0303a7, 0x7f0303af to 0x7f0303b2, and 0x7f0303b4 to 0x7f0303b7.
	 */
	public static final int [] RES_ARRAY_20 = new int []
	{
		0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x010100af, 0x0101014f, 0x01010164, 0x010103ac, 0x01010535, 0x7f03005f, 0x7f030060, 0x7f030321, 0x7f0303a3, 0x7f0303a4, 0x7f0303a5, 0x7f0303a6, 0x7f0303a7, 0x7f0303af, 0x7f0303b0, 0x7f0303b1, 0x7f0303b2, 0x7f0303b4, 0x7f0303b5, 0x7f0303b6, 0x7f0303b7
	};
	/**
	 * These are six ascending values. 0x7f030228 also occurs in RES_ARRAY_03, and 0x7f0302bf
	 * occurs in several larger arrays, such as RES_ARRAY_02.
	 */
	public static final int [] RES_ARRAY_21 = new int []
	{
		0x7f030033, 0x7f030103, 0x7f030228, 0x7f0302b4, 0x7f0302bf, 0x7f030335
	};
	/**
	 * These are two ascending values; 0x7f030229 reappears in RES_ARRAY_30.
	 */
	public static final int [] RES_ARRAY_22 = new int []
	{
		0x7f030118, 0x7f030229
	};
	/**
	 * These are three consecutive values, 0x7f030389 to 0x7f03038b, at positions 0 to 2.
	 */
	public static final int [] RES_ARRAY_23 = new int []
	{
		0x7f030389, 0x7f03038a, 0x7f03038b
	};
	/**
	 * These are two ascending values, 0x7f0300b6 and 0x7f030387, far apart numerically.
	 */
	public static final int [] RES_ARRAY_24 = new int []
	{
		0x7f0300b6, 0x7f030387
	};
	/**
	 * These are nineteen ascending values, all beginning 0x7f03. They include the runs 0x7f030128
	 * to 0x7f03012a and 0x7f030346 to 0x7f03034a, and the closing run 0x7f0303db to 0x7f0303dd at
	 * positions 16 to 18.
	 */
	public static final int [] RES_ARRAY_25 = new int []
	{
		0x7f030039, 0x7f030128, 0x7f030129, 0x7f03012a, 0x7f030271, 0x7f03029e, 0x7f0302a5, 0x7f0302c4, 0x7f0302cb, 0x7f0302d5, 0x7f03031d, 0x7f030346, 0x7f030347, 0x7f030348, 0x7f030349, 0x7f03034a, 0x7f0303db, 0x7f0303dc, 0x7f0303dd
	};
	/**
	 * These are five ascending values: two beginning 0x0101, namely 0x010100dc and 0x0101031f, and
	 * three beginning 0x7f03. The sorted order places the 0x0101 values first.
	 */
	public static final int [] RES_ARRAY_26 = new int []
	{
		0x010100dc, 0x0101031f, 0x7f030252, 0x7f0302bf, 0x7f0303fa
	};
	/**
	 * These are two values. 0x010100d0 also starts RES_ARRAY_30 and RES_ARRAY_32, and 0x7f0300df
	 * also starts RES_ARRAY_31.
	 */
	public static final int [] RES_ARRAY_27 = new int []
	{
		0x010100d0, 0x7f0300df
	};
	/**
	 * This is a one-element array with length 1, so 0 is its only valid position; any other
	 * position throws ArrayIndexOutOfBoundsException.
	 */
	public static final int [] RES_ARRAY_28 = new int []
	{
		0x7f03011b
	};
	/**
	 * These are twelve ascending values, all of which occur in RES_ARRAY_10. The first eleven,
	 * 0x01010320 through 0x01010440, sit one position earlier here because this array does not
	 * start with 0x0101031f.
	 */
	public static final int [] RES_ARRAY_29 = new int []
	{
		0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103fa, 0x01010440, 0x7f0303e5
	};
	/**
	 * These are eleven ascending values that open with 0x010100d0. The ten 0x7f03 values that
	 * follow end with 0x7f0303e6 and 0x7f0303e8, which are two apart.
	 */
	public static final int [] RES_ARRAY_30 = new int []
	{
		0x010100d0, 0x7f030040, 0x7f0300db, 0x7f0300dc, 0x7f030139, 0x7f030229, 0x7f0302bd, 0x7f0302e8, 0x7f03034d, 0x7f0303e6, 0x7f0303e8
	};
	/**
	 * These are five ascending values: 0x7f0300df, then the consecutive run 0x7f030317 to
	 * 0x7f03031a at positions 1 to 4.
	 */
	public static final int [] RES_ARRAY_31 = new int []
	{
		0x7f0300df, 0x7f030317, 0x7f030318, 0x7f030319, 0x7f03031a
	};
	/**
	 * These are fifteen ascending values. Like RES_ARRAY_30, the array opens with 0x010100d0, and
	 * it shares 0x7f030139, 0x7f0302bd, 0x7f0302e8 and 0x7f0303e6 with that array.
	 */
	public static final int [] RES_ARRAY_32 = new int []
	{
		0x010100d0, 0x7f030001, 0x7f030002, 0x7f0300b5, 0x7f030139, 0x7f0301b0, 0x7f0301b1, 0x7f0302bd, 0x7f0302c1, 0x7f0302d4, 0x7f0302e8, 0x7f03032c, 0x7f0303e6, 0x7f0303ef, 0x7f0303f6
	};
	/**
	 * This last member is a single-element array holding 0x7f0300da, a value that also appears in
	 * RES_ARRAY_03.
	 */
	public static final int [] RES_ARRAY_33 = new int []
	{
		0x7f0300da
	};
}
